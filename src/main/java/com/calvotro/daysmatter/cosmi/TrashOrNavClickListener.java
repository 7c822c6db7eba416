package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.ui.activity.TrashActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

/**
 * index picks the behaviour and the type the fragment must have. 0 enters digit 9 on a
 * PasswordLockFragment. Any other value (the profile page's trash row) opens TrashActivity from a UserSignedFragment.
 */
public final class TrashOrNavClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment fragment;

    public TrashOrNavClickListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (index) {
            case 0:
                PasswordLockFragment passwordLockFragment = (PasswordLockFragment) this.fragment;
                Intrinsics.checkNotNullParameter(passwordLockFragment, "this$0");
                passwordLockFragment.addDigit(9);
                return;
            default:
                Context context = ((UserSignedFragment) this.fragment).getContext();
                context.startActivity(new Intent(context, TrashActivity.class));
                return;
        }
    }
}
