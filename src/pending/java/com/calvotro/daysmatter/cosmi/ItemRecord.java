package com.calvotro.daysmatter.cosmi;

/**
 * Extends AbstractValueHolder with mutable flags, timestamp and count fields.
 */
public final class ItemRecord extends AbstractValueHolder {
   public int flags;
   public long timestamp;
   public int count;
}
