/*
 * On click, builds and shows a second dialog warning about a sync risk, whose confirm action runs
 * onConfirm only after the user retypes the warning content. It picks the title from titleMode,
 * inflates the risk layout, finds the input, subtitle and title views, and attaches a
 * ConfirmTextListener to the confirm button and a ConfirmTextWatcher to the input. The cancel
 * button uses NullSafeDismissListener in mode 0, which dismisses without a null check.
 */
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

public final class SyncRiskConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Function0 onConfirm;
    public final BaseSyncWindowController owner;
    /**
     * A value of 1 selects the cloud-first title; every other value selects the local-first title.
     */
    public final int titleMode;

    public SyncRiskConfirmListener(BaseSyncWindowController owner, Activity activity, int titleMode, Function0 onConfirm) {
        this.owner = owner;
        this.activity = activity;
        this.titleMode = titleMode;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseSyncWindowController owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String title = activity.getString(this.titleMode == 1 ? com.calvotro.clover_cloud.R.string.confirm_sync_risk_title_cloud_first : com.calvotro.clover_cloud.R.string.confirm_sync_risk_title_local_first);
        Intrinsics.checkNotNullExpressionValue(title, "let(...)");
        // This one string is both the subtitle shown and the exact text the user must type.
        String content = activity.getString(com.calvotro.clover_cloud.R.string.confirm_sync_risk_content);
        Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(com.calvotro.clover_cloud.R.layout.include_confirm_sync_risk, null, false);
        int viewId = com.calvotro.clover_cloud.R.id.edit_content;
        EditText editText = (EditText) DurationFormatter.findViewByIdRecursive(viewId, view);
        if (editText != null) {
            // viewId is updated before each lookup, so the exception at the end names the view
            // that was not found.
            viewId = com.calvotro.clover_cloud.R.id.text_sub_title;
            TextView subtitleText = (TextView) DurationFormatter.findViewByIdRecursive(viewId, view);
            if (subtitleText != null) {
                viewId = com.calvotro.clover_cloud.R.id.text_title;
                TextView titleText = (TextView) DurationFormatter.findViewByIdRecursive(viewId, view);
                if (titleText != null) {
                    // The layout's root must be a LinearLayoutCompat, or this cast fails.
                    LinearLayoutCompat rootLayout = (LinearLayoutCompat) view;
                    XorStreamDecryptor xorStreamDecryptor = new XorStreamDecryptor();
                    // The XorStreamDecryptor only carries the EditText here, so
                    // ConfirmTextListener can read the typed text when confirm is pressed.
                    xorStreamDecryptor.keyStream = editText;
                    titleText.setText(title);
                    subtitleText.setText(content);
                    AlertDialog confirmDialog = new AlertDialog.Builder(activity).setView(rootLayout).setPositiveButton(com.calvotro.clover_cloud.R.string.confirm, new ConfirmTextListener(xorStreamDecryptor, content, this.onConfirm)).setNegativeButton(com.calvotro.clover_cloud.R.string.cancel, new NullSafeDismissListener(0)).show();
                    // show() has already run, which matters below: AlertDialog.getButton returns
                    // null until the dialog has been created.
                    confirmDialog.setCanceledOnTouchOutside(false);
                    // The confirm button stays disabled until the user types the expected text
                    confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    // The watcher receives the shown dialog and the expected content.
                    editText.addTextChangedListener(new ConfirmTextWatcher(confirmDialog, content));
                    return;
                }
            }
        }
        // Reached when any of the three views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
