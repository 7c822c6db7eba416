/*
 * Click handler that opens the stored url with an ACTION_VIEW intent, started from the context of
 * the owning listener's AdListView.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UrlClickListener implements View.OnClickListener {
    public final AdImageLoadListener listener;
    public final String url;

    public UrlClickListener(AdImageLoadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        AdImageLoadListener listener = this.listener;
        listener.getClass();
        // If no app handles the url, startActivity throws ActivityNotFoundException.
        listener.adListView.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
    }
}
