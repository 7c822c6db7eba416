package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.calvotro.clhaze.R;
import com.calvotro.clover_common.CSShareHelper;

public final class ShareImageListener implements ooOOo0o0 {
    public final Context context;

    public ShareImageListener(Context context) {
        this.context = context;
    }

    /**
     * Start, cancel and failure callbacks do nothing. Only a finished load leads to a share.
     */
    @Override
    public final void OooO0O0(String s) {
    }

    @Override
    public final void OooO0OO(View view, String s) {
    }

    @Override
    public final void OooO0oO(String s, View view, oo000o00 failReason) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Shares the loaded bitmap together with the title, content and app name strings from
        // resources.
        CSShareHelper.shareTextImage(context, context.getString(R.string.share_title), context.getString(R.string.share_content), context.getString(R.string.app_name), bitmap, "com.calvotro.daysmatter.cosmi.fileProvider");
    }
}
