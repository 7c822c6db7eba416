package com.calvotro.daysmatter.cosmi;

/**
 * Unchecked wrapper built from either a message or a cause, never both.
 */
public final class WrappedRuntimeException2 extends RuntimeException {
    public WrappedRuntimeException2(String str) {
        super(str);
    }

    public WrappedRuntimeException2(Throwable cause) {
        super(cause);
    }
}
