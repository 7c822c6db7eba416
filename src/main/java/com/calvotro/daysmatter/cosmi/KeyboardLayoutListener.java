package com.calvotro.daysmatter.cosmi;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global layout listener of KeyboardVisibilityHelper: on each layout of the decor view it works out
 * how much of the screen the keyboard covers (the part below the visible frame) and tells the
 * helper's callback when that height changes, or that the keyboard is gone.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardVisibilityHelper helper;

    public KeyboardLayoutListener(KeyboardVisibilityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = helper.decorView;
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        int height = screenHeight - visible.bottom;
        // Less than a sixth of the screen is a navigation or status bar, not a keyboard.
        if (height < screenHeight / 6) {
            height = 0;
        }
        if (height == helper.lastKeyboardHeight) {
            return;
        }
        helper.lastKeyboardHeight = height;
        KeyboardVisibilityHelper.KeyboardCallback callback = helper.callback;
        if (callback == null) {
            return;
        }
        if (height == 0) {
            callback.onKeyboardHidden();
        } else {
            callback.onKeyboardHeightChanged(height);
        }
    }
}
