/*
 * Declares an empty final class without fields or methods.
 */
package com.calvotro.daysmatter.cosmi;

public final class Placeholder8 {
}
