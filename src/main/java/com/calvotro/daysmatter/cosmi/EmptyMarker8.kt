/*
 * Declares an empty public class with no members or behavior.
 */
package com.calvotro.daysmatter.cosmi

public class EmptyMarker8 {
}
