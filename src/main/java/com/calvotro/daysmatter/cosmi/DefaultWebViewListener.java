package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.webkit.WebView;

import com.calvotro.clover_app.models.CSWebViewHelper;

/**
 * An in-app page with the standard toolbar: the page title becomes the window title, and links
 * load inside the page.
 */
public final class DefaultWebViewListener implements CSWebViewHelper.WebViewListener {
    public final Activity activity;

    public DefaultWebViewListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public final boolean setTitle(String title) {
        activity.setTitle(title);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }
}
