package com.calvotro.daysmatter.cosmi;

/**
 * Unchecked exception wrapping another throwable.
 */
public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable cause) {
        // The message becomes the cause's toString(), or null when the cause is null.
        super(cause);
    }
}
