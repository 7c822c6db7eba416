/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.calvotro.daysmatter.cosmi;

public final class Utils2 {
}
