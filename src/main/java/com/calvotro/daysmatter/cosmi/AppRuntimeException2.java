/*
 * Unchecked exception that carries only a message, handed to RuntimeException.
 */
package com.calvotro.daysmatter.cosmi;

public final class AppRuntimeException2 extends RuntimeException {
    public AppRuntimeException2(String message) {
        super(message);
    }
}
