/*
 * Permission-result callback that saves a prepared bitmap to the gallery when storage access is
 * granted, and reports the outcome with a toast.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

public final class SaveImageAction implements Function1<Object, Object> {
    public final EntryListActivity activity;
    public final Bitmap bitmap;

    public SaveImageAction(EntryListActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean, or the cast fails.
        boolean hasPermission = ((Boolean) obj).booleanValue();
        EntryListActivity activity = this.activity;
        if (hasPermission) {
            // The name ends in the current time in milliseconds, so saves made at different times
            // get different names.
            Object screenshotUri = GalleryBitmapSaver.saveBitmapToGallery(activity, this.bitmap, "daysmatter_image_" + System.currentTimeMillis());
            // On a null URI nothing is logged and no toast is shown.
            if (screenshotUri != null) {
                AnalyticsLogger.logClickEvent("event_as_image", "save_image", "");
                Toast.makeText(activity, R.string.image_saved, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
