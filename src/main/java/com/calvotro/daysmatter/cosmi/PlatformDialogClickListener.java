/*
 * Forwards every dialog button click, with the dialog and the button index, straight to
 * CSAndroidCldpPlatform's handler, adding no logic of its own.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.clover_cloud.cloudpage.CSAndroidCldpPlatform;

public final class PlatformDialogClickListener
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CSAndroidCldpPlatform.Companion.handleDialogClick(dialog, which);
    }
}
