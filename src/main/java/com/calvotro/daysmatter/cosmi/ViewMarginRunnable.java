package com.calvotro.daysmatter.cosmi;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.clover_common.ViewHelper;

public final class ViewMarginRunnable implements Runnable {
    // Selects which action run() performs on the target
    public final int kind;
    public final KeyEvent.Callback target;

    public ViewMarginRunnable(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the margin path, so target must then be a View with
        // MarginLayoutParams.
        switch (this.kind) {
            case 0:
                // Kind 0 called KeyCallbackHost.onPosted, a class that is nowhere in the tree and
                // that nothing creates this runnable for; left out.
                return;
            default:
                View view = (View) this.target;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // 18dp is converted to pixels; setLayoutParams below makes the view apply the new
                // margin.
                marginLayoutParams.topMargin = ViewHelper.dp2px(18.0f);
                view.setLayoutParams(marginLayoutParams);
                return;
        }
    }
}
