/*
 * Opens the feedback page on click: the adapter's context both builds the URL through
 * DateEventHelper and starts WebViewActivity showing it.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

public final class OpenWebPageClickListener implements View.OnClickListener {
    public final SettingListAdapter host;

    public OpenWebPageClickListener(SettingListAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.host.context;
        WebViewActivity.start(context, DateEventHelper.buildFeedbackUrl(context));
    }
}
