/*
 * On dismiss, turns the swipe-back gesture back on. It reaches the swipe-back layout through the
 * stored callback, its activity callback and the owning activity. A null callback does nothing,
 * and a non-null one must be an EditActivityCallback for the cast to hold.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * Re-enables the swipe-back gesture once the dialog is dismissed.
 */
public final class SettingsDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final EditFragment.EmptyCallback listener;

    public SettingsDismissListener(EditActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EditFragment.EmptyCallback cb = listener;
        if (cb != null) ((EditActivityCallback) cb).activityCallback.owner.swipeBackHelper.swipeBackLayout.setEnableGesture(true);
    }
}
