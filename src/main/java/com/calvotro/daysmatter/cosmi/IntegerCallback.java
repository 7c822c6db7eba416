/*
 * Fixes the element type of ProtoList to Integer without adding members.
 */
package com.calvotro.daysmatter.cosmi;

public interface IntegerCallback extends ProtoList<Integer> {
}
