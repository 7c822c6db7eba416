package com.calvotro.clover_common;

import android.content.Context;
import android.net.Uri;

/**
 * Builds request URLs for the content hosts.
 */
public final class URLHelper {
    private URLHelper() {
    }

    /**
     * The URL with {@code key=value} added to its query, e.g. ".../on_this_day?standard=340".
     */
    public static String addUrlParams(Context context, String url, String key, int value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, String.valueOf(value)).build().toString();
    }
}
