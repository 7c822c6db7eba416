package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.webkit.WebView;

import com.calvotro.clover_app.models.CSWebViewHelper;

/**
 * A shareable daily page: its toolbar holds only the close and share buttons, so the page title
 * is not shown, and links load inside the page.
 */
public final class IdailyWebViewListener implements CSWebViewHelper.WebViewListener {
    public final Activity activity;

    public IdailyWebViewListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public final boolean setTitle(String title) {
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }
}
