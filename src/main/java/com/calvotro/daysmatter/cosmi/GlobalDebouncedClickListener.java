package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A click listener that lets one click through and ignores every other click, on any view, until
 * the main thread has handled its next message. Subclasses override {@link #doClick()},
 * {@link #onDebouncedClick()} or {@link #onClick()}.
 */
public abstract class GlobalDebouncedClickListener implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };
    static boolean enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            MAIN.post(ENABLE_AGAIN);
            doClick();
        }
    }

    public void doClick() {
        onDebouncedClick();
    }

    public void onDebouncedClick() {
        onClick();
    }

    public void onClick() {
    }
}
