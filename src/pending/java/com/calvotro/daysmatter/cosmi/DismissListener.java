package com.calvotro.daysmatter.cosmi;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final BooleanHolder popupState;
    public final Invokable onDismissAction;

    public DismissListener(BooleanHolder popupState, DismissCallback onDismissAction) {
        this.popupState = popupState;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public final void onDismiss() {
        if (this.popupState.value) {
            Invokable action = this.onDismissAction;
            action.invoke();
        }

    }
}
