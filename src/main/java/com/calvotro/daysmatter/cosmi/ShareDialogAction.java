/*
 * Callback for the share-as-image sheet and a sheet close action, chosen by kind. Kind 0 renders
 * the activity's share bitmap, then asks for storage permission with SaveImageAction as the result
 * handler, which saves the bitmap once access is granted. Other kinds only dismiss the
 * ActionBottomSheetFragment target.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ShareDialogAction implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ShareDialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BottomSheetDialogFragment dialog = (ChoiceSheetDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                EntryListActivity activity = (EntryListActivity) this.target;
                Bitmap shareBitmap = activity.createShareBitmap();
                Unit unit;
                // If no bitmap could be built, a toast shows and the dialog stays open.
                if (shareBitmap == null) {
                    Toast.makeText(activity, activity.getString(R.string.image_create_failed), Toast.LENGTH_SHORT).show();
                    unit = Unit.INSTANCE;
                } else {
                    // Only the last two config fields are set, holding the rationale text and the
                    // go-to-settings text. The first five stay null.
                    PermissionHelperKt.requestStoragePermission(activity,
                            new PermissionRequestConfig(
                                null, null, null, null, null,
                                activity.getString(R.string.grant_storage_permission),
                                activity.getString(R.string.go_to_settings)),
                            (Function1) new SaveImageAction(activity, shareBitmap));
                    // The dialog closes right after the request starts, without waiting for the
                    // result.
                    dialog.dismiss();
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((ActionBottomSheetFragment) this.target).dismiss();
                return Unit.INSTANCE;
        }
    }
}
