/*
 * Fills the container field when ButterKnife binds WebViewActivity, finding the view by id in the
 * root view and casting it to FrameLayout.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(WebViewActivity webViewActivity, View view) {
        webViewActivity.webViewContainer = ViewBindingHelper.findRequiredViewAsType(view, 2131362920, "field 'webViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
