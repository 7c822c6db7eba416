package com.calvotro.daysmatter.cosmi;

import android.os.SystemClock;
import android.view.View;

import io.sentry.android.core.anr.AnrProfilingIntegration;

/**
 * One runnable for several delayed actions. The type selects the branch and fixes the class target
 * must have, otherwise a ClassCastException is thrown.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int type;
    public final Object target;


    public DelayedActionRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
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
            case 2:
                ((io.sentry.android.core.OooOoO) this.target).OooO00o(null, true);
                return;
            // Any unlisted type lands here, casting target to AnrProfilingIntegration and
            // recording the current uptime.
            default:
                AnrProfilingIntegration anrProfilingIntegration = (AnrProfilingIntegration) this.target;
                anrProfilingIntegration.getClass();
                anrProfilingIntegration.OooOOOO = SystemClock.uptimeMillis();
                return;
        }
    }
}
