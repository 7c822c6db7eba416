/*
 * Pairs two values in untyped final fields. One constructor pairs a parsed server URL with a map;
 * the other pairs a layout with a text view.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;

public final class ConfigPair {
    public final Object first;
    public final Object second;

    public ConfigPair(String url, HashMap hashMap) {
        // A null url fails here with the message "url is required", before any parsing.
        io.sentry.util.Objects.requireNonNull(url, "url is required");
        try {
            // Only MalformedURLException from toURL is rewrapped. A syntax error that URI.create
            // rejects, or a relative URI that toURL refuses, escapes directly as
            // IllegalArgumentException.
            this.first = URI.create(url).toURL();
            this.second = hashMap;
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }
    }

    public ConfigPair(LinearLayout linearLayout, TextView textView) {
        this.first = linearLayout;
        this.second = textView;
    }
}
