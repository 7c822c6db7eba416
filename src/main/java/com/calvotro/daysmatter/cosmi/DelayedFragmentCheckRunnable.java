/*
 * Runnable that, when run later, calls SignUpConfirmFragment.adjustTranslationForKeyboard with the
 * stored request code, but only while the fragment is still added.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedFragmentCheckRunnable implements Runnable {
    public final SignUpConfirmFragment fragment;
    public final int requestCode;

    public DelayedFragmentCheckRunnable(SignUpConfirmFragment signUpConfirmFragment, int requestCode) {
        this.fragment = signUpConfirmFragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        SignUpConfirmFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Skips the adjustment if the fragment was removed before the delayed run, so the static
        // helper never works on a detached fragment.
        if (fragment.isAdded()) {
            SignUpConfirmFragment.adjustTranslationForKeyboard(fragment, this.requestCode);
        }
    }
}
