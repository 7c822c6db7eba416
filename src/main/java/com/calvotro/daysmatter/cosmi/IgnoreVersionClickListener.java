/*
 * Dialog button handler that records the offered update's version so that version can be ignored
 * later.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;


public final class IgnoreVersionClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final UpdateInfoModel updateInfo;

    public IgnoreVersionClickListener(Context context, UpdateInfoModel updateInfoModel) {
        this.context = context;
        this.updateInfo = updateInfoModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The version is read when the button is clicked, not when the listener is built.
        int version = this.updateInfo.getVersion();
        SharedPreferences.Editor editor = PopupPrefs.alertPreferences(this.context).edit();
        // This replaces any version stored earlier, so only the latest ignored version is kept;
        // apply saves it in the background.
        editor.putInt("PREFERENCE_IGNORE_VERSION", version);
        editor.apply();
    }
}
