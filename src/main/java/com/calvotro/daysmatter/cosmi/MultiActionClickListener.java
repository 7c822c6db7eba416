/*
 * View click handler whose action is chosen by actionType, with target cast to match. Type 0
 * dismisses an AnimatedPopupWindow. Type 1 opens category editing for an EntryListActivity's
 * current categoryId. Any other type uses a SettingListAdapter's context to show a dialog
 * explaining the backup file extension.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

import java.text.MessageFormat;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;

    public MultiActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (actionType) {
            case 0: {
                AnimatedPopupWindow popWnd = (AnimatedPopupWindow) obj;

                Intrinsics.checkNotNullParameter(popWnd, "$popWnd");
                popWnd.dismiss();
                return;
            }
            case 1: {
                EntryListActivity activity = (EntryListActivity) obj;

                EditActivity.startCategoryEdit(activity, activity.categoryId);
                return;
            }
            default: {
                SettingListAdapter adapter = (SettingListAdapter) obj;

                // 设置备份存储提示信息
                AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
                Context context = adapter.context;
                String string = context.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                String text = context.getString(com.calvotro.clover_app.R.string.cs_bak_file_alert_text);
                dialog.setMessage(MessageFormat.format(text, ".idmbaks", string));
                // The only button is OK, wired to DismissClickListener3; no negative button is
                // set.
                dialog.setPositiveButton(context.getString(R.string.ok), new DismissClickListener3());
                dialog.show();
                return;
            }
        }
    }

    public final Object target;
}
