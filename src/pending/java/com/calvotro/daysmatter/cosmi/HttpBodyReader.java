/*
 * Reads an HTTP connection's whole response body into one byte array, and reports false from its
 * initialization hook.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpBodyReader extends InitializableComponent {
    @Override
    public final boolean doInitialize() {
        return false;
    }

    public HttpBodyReader(AppController config) {
        super(config);
    }

    public static byte[] readBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        byte[] byteArray;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            // Copies up to 1024 bytes per read, so a 2500-byte body takes reads of at most 1024,
            // 1024 and 452 bytes before the end.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                // A read of -1 marks the end of the stream and ends the loop with the buffered
                // bytes.
                if (read > 0) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    byteArray = byteArrayOutputStream.toByteArray();
                    break;
                }
            }
        } catch (Throwable th) {
            // On any failure, the stream is closed only if getInputStream had already returned it,
            // and the original throwable is then rethrown.
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
        // On the normal path the stream is closed only after the whole body has been buffered.
        inputStream.close();
        return byteArray;
    }
}
