/*
 * Mutable pair of start and end indexes with no bounds checks.
 */
package com.calvotro.daysmatter.cosmi;

public final class IndexRange {
    public int startIndex;
    public int endIndex;
}
