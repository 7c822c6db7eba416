/*
 * Final ByteTable subclass that adds no members, so it behaves as its parent.
 */
package com.calvotro.daysmatter.cosmi;

public final class DefaultByteTable extends ByteTable {

}
