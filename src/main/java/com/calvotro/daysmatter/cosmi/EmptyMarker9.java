/*
 * Empty final class with no members, usable only as a type reference.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyMarker9 {
}
