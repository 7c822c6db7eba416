/*
 * Biometric callback that, on successful authentication, finishes the lock activity with RESULT_OK
 * through the fragment's unlock holder.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import androidx.biometric.BiometricPrompt;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity;

public final class LockActivityFingerAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final LockActivityFingerUnlockFragment fragment;

    public LockActivityFingerAuthCallback(LockActivityFingerUnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        HuaweiFailureCallback unlockHolder = this.fragment.unlockHolder;
        // Without a holder the success is dropped and the lock screen stays. Only success is
        // overridden, so errors and failures keep the base class behavior.
        if (unlockHolder != null) {
            unlockHolder.getClass();
            // The holder's target must be a LockActivity, or the cast throws.
            LockActivity lockActivity = (LockActivity) unlockHolder.target;
            lockActivity.setResult(Activity.RESULT_OK);
            lockActivity.finish();
        }
    }
}
