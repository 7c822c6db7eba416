/*
 * AutoValue abstract value type with two string properties, name and type.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StringPair {
    public abstract String getName();
    public abstract String getType();
}
