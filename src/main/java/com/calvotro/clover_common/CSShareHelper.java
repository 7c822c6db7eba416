package com.calvotro.clover_common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a text with an image through the system chooser. The image is written as a PNG to the
 * app's cache and handed out through the app's FileProvider (authority given by the caller).
 */
public final class CSShareHelper {
    private CSShareHelper() {
    }

    /**
     * title is the chooser's title, text and subject go with the image; a null bitmap, or one that
     * cannot be written, shares the text alone.
     */
    public static void shareTextImage(Context context, String title, String text, String subject, Bitmap bitmap, String authority) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        Uri uri = bitmap == null ? null : writeImage(context, bitmap, authority);
        if (uri != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static Uri writeImage(Context context, Bitmap bitmap, String authority) {
        File file = new File(context.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, authority, file);
    }
}
