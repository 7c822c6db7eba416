/*
 * Declares an empty final class that has no declared members.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyPlaceholder4 {
}
