/*
 * Dialog click handler whose behaviour is chosen by actionType, with data cast to the matching
 * type. Type 0 expects a SignUpConfirmFragment: it closes the current dialog and opens a follow-up
 * dialog that offers retry or sign-out. Any other type expects a SettingListAdapter and launches
 * LockActivity2 from the adapter's context. The request code and arguments depend on which list
 * item was clicked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final int actionType;

    /**
     * data is kept untyped and onClick casts it per actionType, so a mismatched pair fails with
     * ClassCastException on click, not here.
     */
    public DialogActionClickListener(int actionType, Object data) {
        this.actionType = actionType;

        // 绑定数据
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object obj = this.data;
        switch (this.actionType) {
            case 0: {
                SignUpConfirmFragment fragment = (SignUpConfirmFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dismisses only when a dialog is passed. The follow-up dialog is built from
                // fragment.getActivity().
                if (dialog != null) {
                    dialog.dismiss();
                }

                // 显示注销或重试提示信息
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(com.calvotro.clover_cloud.R.string.cs_confirm_retry_cancel_title)
                        // 重试
                        .setPositiveButton(com.calvotro.clover_cloud.R.string.cs_ok, new DismissDialogListener3(1))
                        // 注销
                        .setNegativeButton(com.calvotro.clover_cloud.R.string.cs_sign_out, new DismissAndRefreshListener(fragment))
                        .show();
                return;
            }
            default: {
                // This path calls dismiss without a null check, so dialog must be
                // non-null here.
                dialog.dismiss();
                SettingListAdapter adapter = (SettingListAdapter) obj;
                // which 0 launches with request code 3000 and arguments 3 and 1. which 1 uses 4000
                // with 2 and 1. Any other index just returns after the dismiss.
                if (which != 0) {
                    if (which == 1) {
                        LockActivity2.Launcher launcher = LockActivity2.Launcher;
                        Context context = adapter.context;

                        Intrinsics.checkNotNullParameter(context, "context");
                        launcher.launchWithRequestCode(context, 4000, 2, 1, null);
                        return;
                    }
                } else {
                    LockActivity2.Launcher launcher = LockActivity2.Launcher;
                    Context context = adapter.context;

                    Intrinsics.checkNotNullParameter(context, "context");
                    launcher.launchWithRequestCode(context, 3000, 3, 1, null);
                }
                return;
            }
        }
    }

    public final Object data;
}
