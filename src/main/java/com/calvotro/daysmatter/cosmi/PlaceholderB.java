/*
 * Empty final class; it declares no members and cannot be extended.
 */
package com.calvotro.daysmatter.cosmi;

public final class PlaceholderB {
}
