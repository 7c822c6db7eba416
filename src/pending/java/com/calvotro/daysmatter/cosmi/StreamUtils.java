/*
 * Stream helpers: a close that swallows errors, and a chunked copy that can stop early. The copy
 * stops when its image load task is interrupted or no longer actual before three quarters of the
 * estimated data has been transferred.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {


    /**
     * Null is ignored, and any Exception thrown by close is swallowed.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final Exception ignored) {

            }
        }
    }

    public static boolean copyStream(@NonNull InputStream inputStream,
                                     @NonNull BufferedOutputStream outputStream,
                                     @Nullable CancelChecker cancelChecker) throws IOException {
        // available() only estimates the size; when it reports 0 or less, 512000 bytes is assumed
        // for the progress ratio.
        int streamSize = inputStream.available();
        if (streamSize <= 0) {
            streamSize = 512000;
        }

        final byte[] buffer = new byte[32768];
        int read;
        int transferred = 0;

        // Checked before the first read and after every chunk. A false return means copying
        // stopped and the output was not flushed.
        if (shouldAbort(cancelChecker, transferred, streamSize)) {
            return false;
        }
        while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, read);
            transferred += read;
            if (shouldAbort(cancelChecker, transferred, streamSize)) {
                return false;
            }
        }

        outputStream.flush();
        return true;
    }

    public static boolean shouldAbort(@Nullable CancelChecker cancelChecker, int transferred, int streamSize) {
        if (cancelChecker != null) {
            // The checker must be an ImageLoadTask, or this cast throws.
            final ImageLoadTask loadTask = (ImageLoadTask) cancelChecker;
            // Aborts only asynchronous loads that are below 75% progress. For example, 32768 of
            // 512000 bytes is 6%, so a stale task stops there, while from 384000 bytes on the copy
            // finishes.
            if (!loadTask.syncLoading &&
                    (loadTask.isTaskInterrupted() || loadTask.isTaskNotActual()) &&
                    (transferred * 100 / streamSize < 75))
                return true;
        }
        return false;
    }

    public interface CancelChecker {
    }
}
