/*
 * Provides a static helper that drains an HTTP connection's response body into a byte array. It
 * also provides an instance check that reports whether the system ConnectivityManager sees an
 * active, connected network. The instance check must run after initialization, and it reaches the
 * Context through the controller given at construction, which it casts to ServiceRuntime.
 * isSupported always reports false.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class NetworkStatusChecker extends BaseManager {

    public NetworkStatusChecker(AppContext controller) {
        super(controller);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * Reads the whole body into memory with no size limit, so a large response is held in full
     * before it is returned.
     */
    public static byte[] readBytes(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;

        byte[] readBytes = null;

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = connection.getInputStream();

            byte[] buffer = new byte[1024];
            int remaining;
            // With a 1024-byte buffer, read returns at least 1 byte or -1 at end of stream, so the
            // loop ends only at end of stream.
            while ((remaining = inputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, remaining);
            }

            readBytes = byteArrayOutputStream.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return readBytes;
    }

    public final boolean isNetworkConnected() {
        checkInitialized();
        // Throws ClassCastException unless the controller is a ServiceRuntime.
        ConnectivityManager cm = (ConnectivityManager) ((ServiceRuntime) controller).context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            try {
                activeNetwork = cm.getActiveNetworkInfo();
            } catch (SecurityException e) {
                // Missing permission is treated as no network.
            }
        }
        // Yields false when there is no manager, no active network, or the lookup was denied, and
        // otherwise reflects whether that network is currently connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
