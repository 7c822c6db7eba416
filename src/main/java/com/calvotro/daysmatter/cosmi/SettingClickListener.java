/*
 * Dialog button handler that opens the settings screen from the stored activity, whatever dialog
 * or button fired it.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

public final class SettingClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity.Launcher.start(activity, 1);
    }

    public SettingClickListener(Activity activity) {
        this.activity = activity;
    }

}
