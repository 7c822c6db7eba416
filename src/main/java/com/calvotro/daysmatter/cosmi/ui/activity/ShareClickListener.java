/*
 * Shares a card from the web view screen. A click loads the activity's share image through
 * Universal Image Loader. Once the bitmap is ready, it logs a share event and opens the share flow
 * with the activity's share text, the app name and the bitmap. The start, cancel and failure
 * callbacks are empty, so nothing is shared or logged when the image cannot be loaded.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.calvotro.clhaze.R;
import com.calvotro.clover_common.CSShareHelper;
import com.calvotro.daysmatter.cosmi.AnalyticsLogger;
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ShareClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public ShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Loading is asynchronous: the share starts only from onLoadingComplete, and the
        // activity's shareContent is read at that moment rather than at click time. Each click
        // starts a separate load, and each completed load shares again.
        UniversalImageLoaderFacade.getInstance().loadImage(activity.shareImageUrl, null, null,
                                       new ImageLoadingListener() {
                                           @Override
                                           public void onLoadingStarted(String str, View view) {
                                           }

                                           @Override
                                           public void onLoadingCancelled(String str, View view) {
                                           }

                                           @Override
                                           public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                                               // The same category, action and label go to both
                                               // the app log and Firebase, so the two stay
                                               // comparable.
                                               AnalyticsLogger.logCustomEvent("share", "idaily_card",
                                                                       "share idaily");
                                               AnalyticsLogger.logFirebaseEvent("share", "idaily_card",
                                                                       "share idaily");
                                               CSShareHelper.shareTextImage(
                                                       activity,
                                                       activity.getString(
                                                               com.calvotro.clhaze.R.string.idaily_share),
                                                       activity.shareContent,
                                                       activity.getString(R.string.app_name),
                                                       bitmap,
                                                       "com.calvotro.daysmatter.cosmi.fileProvider");
                                           }

                                           @Override
                                           public void onLoadingFailed(String str, View view, FailReason failReason) {
                                           }
                                       });
    }
}
