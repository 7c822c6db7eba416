package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class DismissClickHandler implements Function1 {

    public final Function0 action;
    public final CancelState state;
    public final LoadingDialog dialog;

    public DismissClickHandler(MainActivityLockTask denyAction, CancelState state, LoadingDialog dialog) {
        this.action = denyAction;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        Function0 action = this.action;
        Intrinsics.checkNotNullParameter((View) view, "it");
        // The action runs before the state is disabled and the dialog dismissed; the clicked view
        // must be non-null.
        action.invoke();
        this.state.enabled = false;
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
