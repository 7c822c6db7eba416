/*
 * Sends one HTTP GET ping on its own thread. run starts from a fixed HTTPS endpoint, appends every
 * entry of params as a query parameter, and reads the response code, which performs the request.
 * The connection is disconnected in a finally block whatever the code is. IOException and runtime
 * exceptions raised while connecting are caught inside run, so the caller never learns the
 * outcome.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PingSender extends Thread {
    public PingSender(HashMap map) {
        this.params = map;
    }

    public final Map params;

    @Override
    public final void run() {
        Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        Map map = this.params;
        for (String str : (Set<String>) map.keySet()) {
            // Keys and values must be Strings; a failed cast here happens before the try, so the
            // ClassCastException escapes run and ends the thread.
            buildUpon.appendQueryParameter(str, (String) map.get(str));
        }
        String builder = buildUpon.build().toString();
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(builder).openConnection();
            try {
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    int length = String.valueOf(builder).length();
                    new StringBuilder(length + 65);
                }
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            String message = e.getMessage();
            int length2 = String.valueOf(builder).length();
            new StringBuilder((length2 + 32) + String.valueOf(message).length());
        } catch (IOException | RuntimeException e2) {
            String message2 = e2.getMessage();
            int length3 = String.valueOf(builder).length();
            new StringBuilder((length3 + 27) + String.valueOf(message2).length());
        }
    }
}
