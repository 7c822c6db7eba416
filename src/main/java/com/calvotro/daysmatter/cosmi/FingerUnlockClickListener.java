/*
 * Click handler that starts biometric authentication again on the finger unlock fragment. Nothing
 * happens until that fragment has created its authentication callback.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class FingerUnlockClickListener implements View.OnClickListener {
    public final LockActivityFingerUnlockFragment fragment;

    public FingerUnlockClickListener(LockActivityFingerUnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startFingerprintAuth();
    }
}
