/*
 * Defines an unchecked exception that carries only a message, handed to RuntimeException.
 */
package com.calvotro.daysmatter.cosmi;

public final class InvalidStateException extends RuntimeException {
    public InvalidStateException(String str) {
        super(str);
    }
}
