/*
 * Runnable that carries the details of a failed request, namely URL, status code, I/O error, body
 * and headers, and passes them all to a FailureListener when run. The listener goes through
 * Checks.checkNotNull at construction, before the task can be run.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class FailedCallbackTask implements Runnable {
    public final int statusCode;
    public final FailureListener callback;
    public final Throwable error;
    public final byte[] body;
    public final String url;
    public final Map<String, List<String>> headers;

    public FailedCallbackTask(String str, FailureListener listener, int i, IOException iOException, byte[] bArr, Map map) {
        Checks.checkNotNull(listener);
        this.callback = listener;
        this.statusCode = i;
        this.error = iOException;
        this.body = bArr;
        this.url = str;
        this.headers = map;
    }

    @Override
    public final void run() {
        this.callback.onFailure(this.url, this.statusCode, (IOException) this.error, this.body, this.headers);
    }
}
