/*
 * Runnable that performs one HTTP request to a fixed URL and hands the outcome to the client's
 * executor. run prepares and starts the app controller's executor, then opens the connection with
 * timeouts and with redirects and caching off. It reads status, headers and body, disconnects and
 * calls deliverResponse. deliverResponse packs status, error, body and headers into a
 * ResponseEvent and submits it, so the result is handled on that executor, not on the thread that
 * ran the request.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class HttpFetchTask implements Runnable {
    public final HttpBodyReader client;
    public final ViewModelFactoryProvider callback;
    public final URL url;

    public HttpFetchTask(HttpBodyReader appController, String method, URL url, ViewModelFactoryProvider callback) {
        this.client = appController;
        T2.OooO0OO(method);
        this.url = url;
        this.callback = callback;
    }

    public void deliverResponse(final int statusCode, final IOException error, final byte[] body, Map headers) {
        TaskExecutor2 executor = client.getExecutor();
        ResponseEvent event = new ResponseEvent();
        event.owner = this;
        event.statusCode = statusCode;
        event.error = error;
        event.body = body;
        event.headers = headers;
        executor.submit(event);
    }

    @Override
    public void run() {
        // If the request fails before a response arrives, code stays 0 and headers stay null, and
        // deliverResponse receives those values.
        int code = 0;
        HttpURLConnection conn = null;
        byte[] body;
        Map<String, List<String>> headers = null;

        TaskExecutor2 executor = ((AppController) client.appController).executor;
        AppController.attachExecutor(executor);
        executor.start();
        try {
            synchronized (ConnectionLock.class) {
            }
            URLConnection connection = url.openConnection();
            // A URL that does not yield an HttpURLConnection, such as a file: URL, becomes an
            // IOException, which the first catch delivers as an error.
            if (!(connection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            HttpURLConnection opened = (HttpURLConnection) connection;
            opened.setDefaultUseCaches(false);
            // Connect timeout is 60 s and read timeout 61 s; a timeout raises an IOException that
            // is delivered as an error.
            opened.setConnectTimeout(60000);
            opened.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status and its headers are delivered as the
            // response itself.
            opened.setInstanceFollowRedirects(false);
            opened.setDoInput(true);
            // Only a fully configured connection is disconnected on failure
            conn = opened;
            // getResponseCode makes the actual connection and sends the request.
            code = conn.getResponseCode();
            headers = conn.getHeaderFields();
            // If reading the body throws an IOException, the code and headers already read are
            // still delivered, with a null body.
            body = HttpBodyReader.readBytes(conn);
        } catch (IOException e) {
            if (conn != null) {
                conn.disconnect();
            }
            // The IOException is handed over as data, and run returns normally.
            deliverResponse(code, e, null, headers);
            return;
        } catch (Throwable t) {
            if (conn != null) {
                conn.disconnect();
            }
            // Any other throwable is reported without an error object and then rethrown to the
            // thread that ran the task.
            deliverResponse(code, null, null, headers);
            throw t;
        }
        conn.disconnect();
        deliverResponse(code, null, body, headers);
    }
}
