/*
 * Dialog button handler that opens the stored Uri with the stored context through
 * UrlOpener.launchViewIntent, whichever button was pressed.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

public final class UriOpenClickListener implements DialogInterface.OnClickListener {
    public UriOpenClickListener(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.context;

        Intrinsics.OooO0o(context, "$this_shouldOpenUrlInApp");

        Uri uri = this.uri;

        Intrinsics.OooO0o(uri, "$this_apply");
        UrlOpener.launchViewIntent(context, uri);
    }

    public final Uri uri;
    public final Context context;
}
