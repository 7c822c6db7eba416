/*
 * Declares a final class with no members, so nothing can extend it.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder2 {
}
