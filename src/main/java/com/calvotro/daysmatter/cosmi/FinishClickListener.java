/*
 * Click handler that enters digit 5 on the owning PasswordLockFragment; the not-null check throws,
 * naming this$0, if the owner is null.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final PasswordLockFragment owner;

    public FinishClickListener(PasswordLockFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        PasswordLockFragment passwordLockFragment = this.owner;
        Intrinsics.checkNotNullParameter(passwordLockFragment, "this$0");
        passwordLockFragment.addDigit(5);
    }
}
