/*
 * An unchecked state exception that carries a message and a cause, with a default code constant of
 * zero.
 */
package com.calvotro.daysmatter.cosmi;

public final class AppStateException extends IllegalStateException {

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public AppStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
