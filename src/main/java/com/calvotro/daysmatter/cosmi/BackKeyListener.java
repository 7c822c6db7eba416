/*
 * Dismisses the owning AnimatedPopupWindow when the back key reaches its content view, consuming
 * that event and passing every other key on to default handling.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final AnimatedPopupWindow popup;

    public BackKeyListener(AnimatedPopupWindow popup) {
        this.popup = popup;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 4 is the back key
        if (keyCode != 4) {
            return false;
        }
        this.popup.dismiss();
        return true;
    }
}
