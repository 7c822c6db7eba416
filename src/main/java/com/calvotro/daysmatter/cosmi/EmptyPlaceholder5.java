/*
 * An empty final class with no declared members or behavior.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyPlaceholder5 {
}
