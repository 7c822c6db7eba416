/*
 * Unchecked exception that carries only a message, with no cause or extra fields.
 */
package com.calvotro.daysmatter.cosmi;

public final class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
