package com.calvotro.daysmatter.cosmi;

import android.view.View;

/**
 * One runnable for several delayed actions. The type selects the branch and fixes the class target
 * must have, otherwise a ClassCastException is thrown.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int type;
    public final Object target;


    public DelayedActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 re-enables the view that DebouncedClickListener disabled.
            case 0:
                View view = (View) this.target;
                view.setEnabled(true);
                return;
            case 1:
                AgreementFragment fragment = (AgreementFragment) target;
                fragment.dialog = PrivacyDialog.showPrivacyDialog(fragment.getActivity(), fragment.getActivity().getWindow().getDecorView(), new SettingsDialogListener(fragment));
                return;
            // The other types were Sentry's own ANR-profiling and lifecycle steps (copies of
            // sentry-android-core internals, which the served library runs itself): left out.
            default:
                return;
        }
    }
}
