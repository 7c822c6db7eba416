/*
 * Click listener shared by three fragments; kind chooses both the action and the cast applied to
 * fragment. Kind 0 opens the system document picker from a backup fragment, so the chosen file
 * comes back through onActivityResult under the presenter's import request code. Kind 1 shares a
 * rendered event card image with a text line, and any other kind opens the settings screen from a
 * signed-in user fragment. A fragment that does not match its kind makes the cast throw
 * ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvotro.clover_common.CSShareHelper;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public FragmentClickListener2(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Lets the user pick a backup document to restore.
                CSBackupFragment backupFragment = (CSBackupFragment) fragment;
                Activity activity = backupFragment.getActivity();
                // Nothing happens if the fragment has no activity or its presenter is not yet
                // available.
                if (activity != null) {
                    BackupHelper backupHelper = backupFragment.getPresenter();
                    if (backupHelper != null) {
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The initial-location extra exists only from API 26, so older versions
                        // open the picker at its default location.
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.putExtra("android.provider.extra.INITIAL_URI",
                                    Uri.parse("content://com.android.externalstorage.documents/document/primary:Documents"));
                        }
                        // Any MIME type is offered, so the picker does not filter by file kind.
                        intent.setType("*/*");
                        activity.startActivityForResult(intent, backupHelper.getImportRequestCode());
                    }
                }
                return;
            }
            case 1: {
                // Shares the event card as an image together with a text summary.
                ShareCardFragment shareFragment = (ShareCardFragment) fragment;
                Bitmap shareImage = shareFragment.shareBitmap;
                ItemData event = shareFragment.getShareInfo();
                // Both the bitmap and the event must be present; if either is null the click does
                // nothing and no analytics events are logged.
                if (shareImage != null && event != null) {
                    String daysUnit = shareFragment.getString(2131886390);
                    String shareSuffix = shareFragment.getString(2131886718);
                    // Text order is title, day count, the day unit, " - ", then the date and the
                    // share suffix.
                    String text = new StringBuilder().append(event.name).append(" ")
                            .append(event.color).append(" ").append(daysUnit).append(" - ").append(event.date).append(shareSuffix).toString();
                    CSShareHelper.shareTextImage(shareFragment.requireContext(), shareFragment.getString(2131886713), text,
                            shareFragment.requireActivity().getTitle().toString(), shareImage,
                            "com.calvotro.daysmatter.cosmi.fileProvider");
                    // Logged only after shareTextImage returns, once to each analytics logger with
                    // the same category and action.
                    AnalyticsLogger.logCustomEvent("share", "event_as_image", "");
                    AnalyticsLogger.logFirebaseEvent("share", "event_as_image", "");
                }
                return;
            }
            default: {
                Context context = ((UserSignedFragment) fragment).requireContext();
                SettingActivity.Launcher.start(context, 2);
                return;
            }
        }
    }
}
