/*
 * Checked exception carrying a message, and optionally an underlying cause, straight to the
 * Exception superclass.
 */
package com.calvotro.daysmatter.cosmi;

public final class ConfigException extends java.lang.Exception {

    
    public ConfigException(java.lang.String message)
    {
        super(message);
    }

    
    public ConfigException(java.lang.String message, java.lang.Throwable cause)
    {
        super(message, cause);
    }
}
