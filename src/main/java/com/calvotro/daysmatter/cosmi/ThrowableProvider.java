/*
 * Abstract source whose subclasses supply a Throwable on demand through getThrowable.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class ThrowableProvider {

    public abstract Throwable getThrowable();
}
