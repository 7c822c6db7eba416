/*
 * Self-comparable record exposing an EventFilter, a PropertyList and a completeness check.
 */
package com.calvotro.daysmatter.cosmi;

public interface SortableRecord<T extends SortableRecord<T>> extends Comparable<T> {
    EventFilter getPrimary();

    PropertyList getSecondary();

    boolean isComplete();
}
