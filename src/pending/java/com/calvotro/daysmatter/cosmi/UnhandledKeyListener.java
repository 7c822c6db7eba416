/*
 * Adapts a ViewCompat.BackKeyHandler to an unhandled-key listener: every unhandled key event,
 * whatever its key or view, returns the result of the handler's handle().
 */
package com.calvotro.daysmatter.cosmi;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.BackKeyHandler callback;

    public UnhandledKeyListener(ViewCompat.BackKeyHandler backKeyHandler) {
        this.callback = backKeyHandler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.callback.handle();
    }
}
