package com.calvotro.daysmatter.cosmi;

import android.view.Gravity;
import android.view.View;

public final class ShowPopupRunnable implements Runnable {
    public final View viewClick;
    public final AnimatedPopupWindow popWnd;

    public ShowPopupRunnable(AnimatedPopupWindow animatedPopupWindow, View view) {
        this.popWnd = animatedPopupWindow;
        this.viewClick = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnimatedPopupWindow animatedPopupWindow = this.popWnd;
        View view = this.viewClick;
        // Centred with zero offsets. The view only supplies the window token, so it must be
        // attached.
        animatedPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
