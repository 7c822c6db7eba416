package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

/**
 * A click only enters digit 5 into the owning PasswordLockFragment.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final PasswordLockFragment owner;

    public FinishClickListener(PasswordLockFragment passwordLockFragment) {
        this.owner = passwordLockFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        PasswordLockFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.addDigit(5);
    }
}
