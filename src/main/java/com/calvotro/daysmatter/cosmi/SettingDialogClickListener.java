/*
 * Dialog button handler that opens the settings screen with
 * SettingActivity.Launcher.start(context, 1); the which argument is ignored, so each button it is
 * attached to does the same.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity context;

    public SettingDialogClickListener(
            Activity context
    ) {
        this.context = context;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int which
    ) {
        SettingActivity.Launcher.start(context, 1);
    }
}
