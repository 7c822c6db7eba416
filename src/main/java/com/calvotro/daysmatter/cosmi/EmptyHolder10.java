/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder10 {
}
