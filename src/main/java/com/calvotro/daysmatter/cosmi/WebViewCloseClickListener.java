package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.view.View;

/**
 * The close button of the in-app page's own toolbar: closes the page.
 */
public final class WebViewCloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public WebViewCloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
