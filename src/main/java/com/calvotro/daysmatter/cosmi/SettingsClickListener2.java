/*
 * Handles three click actions selected by index, each casting fragment to its own type. It enters
 * digit 0 on a PasswordLockFragment, requests storage permission before sharing a
 * ShareCardFragment's card, or opens SettingActivity through its Launcher with 0 from a
 * UserSignedFragment.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

public final class SettingsClickListener2 implements View.OnClickListener {
    public final int index;
    public final Fragment fragment;

    public SettingsClickListener2(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (index) {
            case 0:
                PasswordLockFragment passwordLockFragment = (PasswordLockFragment) this.fragment;
                Intrinsics.checkNotNullParameter(passwordLockFragment, "this$0");
                passwordLockFragment.addDigit(0);
                return;
            case 1:
                ShareCardFragment shareFragment = (ShareCardFragment) this.fragment;
                // Nothing happens without card data or an attached activity. Otherwise the
                // permission request carries two of the fragment's string resources in its config,
                // and a SharePosterCallback built with 1 and the fragment handles the outcome.
                if (shareFragment.getCardData() != null) {
                    FragmentActivity activity = shareFragment.getActivity();
                    if (activity != null) {
                        PermissionHelperKt.requestStoragePermission(activity,
                                new PermissionRequestConfig(null, null, null, null, null, shareFragment.getString(2131886625),
                                shareFragment.getString(2131886623)), (Function1) new SharePosterCallback(1, shareFragment));
                    }
                }
                return;
            default:
                int i = SettingActivity.PAGE_TYPE_DEFAULT;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the null-checked getActivity path in the share branch.
                Context context = ((UserSignedFragment) this.fragment).requireContext();
                SettingActivity.Launcher.start(context, 0);
                return;
        }
    }
}
