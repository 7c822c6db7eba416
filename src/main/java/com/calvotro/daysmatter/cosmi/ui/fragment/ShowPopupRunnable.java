/*
 * Deferred action that shows the LoadingDialog relative to the anchor view with Gravity.BOTTOM and
 * zero x and y offsets when it runs.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.Gravity;
import android.view.View;

import com.calvotro.daysmatter.cosmi.LoadingDialog;

public final class ShowPopupRunnable implements Runnable {

    public final LoadingDialog dialog;
    public final View anchorView;

    public ShowPopupRunnable(LoadingDialog dialog, View anchorView) {
        this.dialog = dialog;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        dialog.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
}
