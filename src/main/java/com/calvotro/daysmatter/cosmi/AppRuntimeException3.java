/*
 * Unchecked exception that carries a required message and, if given, a cause, so callers need not
 * declare it.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.annotation.NonNull;

public final class AppRuntimeException3 extends RuntimeException {
    public AppRuntimeException3(@NonNull String message) {
        super(message);
    }

    public AppRuntimeException3(@NonNull String message, @NonNull Throwable throwable) {
        super(message, throwable);
    }
}
