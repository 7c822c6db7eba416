/*
 * Dialog button handler that sends the user to an update, opening the model's URL with a VIEW
 * intent or, when there is none, a market details link built from the stored package name.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


public final class UpdateClickListener implements DialogInterface.OnClickListener {

    public final UpdateInfoModel model;
    public final Context context;
    public final String packageName;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.model.getUrl() != null) {
            this.context.startActivity((new Intent("android.intent.action.VIEW", Uri.parse(this.model.getUrl()))));
        } else {
            // No update URL given: fall back to the app's store page
            String market_url = "market://details?id=" + this.packageName;

            // Any exception from starting the market link, such as no app handling that scheme, is
            // swallowed, so the click does nothing; the URL branch above has no such guard.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(market_url));
                this.context.startActivity((intent));
            } catch (Exception e) {
            }
        }

    }

    public UpdateClickListener(UpdateInfoModel model, Context context, String packageName) {
        this.model = model;
        this.context = context;
        this.packageName = packageName;
    }

}
