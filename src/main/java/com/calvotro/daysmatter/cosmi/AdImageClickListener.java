package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A tap on a loaded ad image: the app named by schemes is launched when it is installed, otherwise
 * its market page or the image's link opens, as for the list's app cells.
 */
public final class AdImageClickListener implements View.OnClickListener {
    public final AdImageListener listener;
    public final String schemes;
    public final String url;

    public AdImageClickListener(AdImageListener listener, String schemes, String url) {
        this.listener = listener;
        this.schemes = schemes;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        AdListView adListView = listener.adListView;
        Context context = adListView.getContext();
        if (schemes != null && MarketLauncher.isAppInstalled(context, schemes)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(schemes);
            if (intent != null) {
                context.startActivity(intent);
            }
            return;
        }
        MarketLauncher.openWithFallback(context, adListView.appConfigManager, schemes, url);
    }
}
