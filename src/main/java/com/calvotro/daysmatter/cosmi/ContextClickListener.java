/*
 * Click listener whose behavior depends on kind: kind 0 adds digit 8 to a PasswordLockFragment,
 * and any other kind requests storage permission from a SettingListAdapter's context.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The target must be a PasswordLockFragment for kind 0 and a SettingListAdapter otherwise; the
     * cast in onClick throws on a mismatch.
     */
    public ContextClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PasswordLockFragment lockFragment = (PasswordLockFragment) this.target;
                Intrinsics.checkNotNullParameter(lockFragment, "this$0");
                lockFragment.addDigit(8);
                return;
            default:
                SettingListAdapter adapter = (SettingListAdapter) this.target;
                Context context = adapter.context;
                Object obj = context;
                // The permission request needs a BaseActivity; with any other context the click
                // does nothing.
                if (!(context instanceof BaseActivity)) {
                    obj = null;
                }
                BaseActivity baseActivity = (BaseActivity) obj;
                if (baseActivity != null) {
                    // The two string resources fill the last two config slots, and a
                    // PermissionGrantedCallback built from the adapter and activity serves as the
                    // result callback.
                    PermissionHelperKt.requestStoragePermission(baseActivity, new PermissionRequestConfig(null, null, null, null, null, baseActivity.getString(2131886625), baseActivity.getString(2131886624)), new PermissionGrantedCallback(adapter, baseActivity));
                    return;
                }
                return;
        }
    }
}
