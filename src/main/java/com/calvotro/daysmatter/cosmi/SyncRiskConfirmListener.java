package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Shows a second dialog in which the user must retype the sync-risk content before onConfirm runs.
 */
public final class SyncRiskConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Function0 onConfirm;
    public final BaseSyncWindowController owner;
    public final int titleMode;

    public SyncRiskConfirmListener(BaseSyncWindowController owner, Activity activity2, int i, Function0 function0) {
        this.owner = owner;
        this.activity = activity2;
        this.titleMode = i;
        this.onConfirm = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseSyncWindowController this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        // titleMode 1 selects the cloud-first title, and any other value selects the local-first
        // title.
        String string = activity2.getString(this.titleMode == 1 ? com.calvotro.clover_cloud.R.string.confirm_sync_risk_title_cloud_first : com.calvotro.clover_cloud.R.string.confirm_sync_risk_title_local_first);
        Intrinsics.checkNotNullExpressionValue(string, "let(...)");
        String string2 = activity2.getString(com.calvotro.clover_cloud.R.string.confirm_sync_risk_content);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        LayoutInflater from = LayoutInflater.from(activity2);
        View view = from.inflate(com.calvotro.clover_cloud.R.layout.include_confirm_sync_risk, null, false);
        // viewId always holds the id of the last lookup, so the exception below names the view
        // that was missing.
        int viewId = com.calvotro.clover_cloud.R.id.edit_content;
        EditText editText = (EditText) DurationFormatter.findViewByIdRecursive(viewId, view);
        if (editText != null) {
            viewId = com.calvotro.clover_cloud.R.id.text_sub_title;
            TextView textView = (TextView) DurationFormatter.findViewByIdRecursive(viewId, view);
            if (textView != null) {
                viewId = com.calvotro.clover_cloud.R.id.text_title;
                TextView textView2 = (TextView) DurationFormatter.findViewByIdRecursive(viewId, view);
                if (textView2 != null) {
                    // The root of include_confirm_sync_risk must be a LinearLayoutCompat, or this
                    // cast fails.
                    LinearLayoutCompat rootLayout = (LinearLayoutCompat) view;
                    XorStreamDecryptor xorStreamDecryptor = new XorStreamDecryptor();
                    // keyStream holds the EditText, and ConfirmTextListener reads the typed text
                    // from it.
                    xorStreamDecryptor.keyStream = editText;
                    textView2.setText(string);
                    textView.setText(string2);
                    AlertDialog show = new AlertDialog.Builder(activity2).setView(rootLayout).setPositiveButton(com.calvotro.clover_cloud.R.string.confirm, new ConfirmTextListener(xorStreamDecryptor, string2, this.onConfirm)).setNegativeButton(com.calvotro.clover_cloud.R.string.cancel, new NullSafeDismissListener(0)).show();
                    // The dialog cannot be dismissed by touching outside it, only through its
                    // buttons.
                    show.setCanceledOnTouchOutside(false);
                    // The confirm button stays disabled until the user types the expected text
                    show.getButton(-1).setEnabled(false);
                    // The watcher gets the dialog and the same content text shown as the subtitle,
                    // which the input is checked against.
                    editText.addTextChangedListener(new ConfirmTextWatcher(show, string2));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
