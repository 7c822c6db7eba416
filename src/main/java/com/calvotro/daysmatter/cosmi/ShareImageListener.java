/*
 * Shares a loaded image: when Universal Image Loader finishes loading, the bitmap is passed to
 * CSShareHelper together with the localized share title, share text and app name. Start, cancel
 * and failure events do nothing, so a failed load shares nothing and shows nothing to the user.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.calvotro.clhaze.R;
import com.calvotro.clover_common.CSShareHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ShareImageListener implements ImageLoadingListener {
    /**
     * Kept for string lookup and for sharing, so it must outlive the image load.
     */
    public final Context context;

    public ShareImageListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The final argument is passed as a FileProvider-style authority string and must match a
        // provider declared by the app.
        CSShareHelper.shareTextImage(context, context.getString(R.string.share_title), context.getString(R.string.share_content), context.getString(R.string.app_name), bitmap, "com.calvotro.daysmatter.cosmi.fileProvider");
    }
}
