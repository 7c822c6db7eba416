/*
 * Holds one untyped payload, alongside a shared static UuidProvider built with argument 6.
 */
package com.calvotro.daysmatter.cosmi;

@Deprecated
public final class PayloadHolder {
    public static final UuidProvider DEFAULT_POOL = new UuidProvider(6);
    public Object payload;
}
