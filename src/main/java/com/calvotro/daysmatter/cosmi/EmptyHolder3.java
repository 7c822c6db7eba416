/*
 * A final class with no members; it holds no state and cannot be subclassed.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder3 {
}
