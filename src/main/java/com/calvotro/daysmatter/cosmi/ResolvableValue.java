/*
 * Declares a serializable holder that returns a typed value and reports whether that value is
 * resolved.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Serializable;

public abstract class ResolvableValue<T>
implements Serializable {
    public abstract T getValue();

    public abstract boolean isResolved();
}
