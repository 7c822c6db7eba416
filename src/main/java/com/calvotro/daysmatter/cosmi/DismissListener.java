/*
 * Runs a supplied action when a PopupWindow is dismissed, but only while a shared BooleanHolder
 * reports enabled.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final BooleanHolder popupState;
    public final Function0 onDismissAction;

    public DismissListener(BooleanHolder popupState, Function0 onDismissAction) {
        this.popupState = popupState;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public final void onDismiss() {
        // The flag is read at dismiss time, so changes made to the shared holder after
        // construction still decide whether the action runs.
        if (this.popupState.enabled) {
            Function0 action = this.onDismissAction;
            action.invoke();
        }

    }
}
