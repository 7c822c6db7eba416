/*
 * Predicate that decides whether an implementation accepts a given EventSnapshot.
 */
package com.calvotro.daysmatter.cosmi;

public interface EventFilter2 {
    boolean matches(EventSnapshot eventSnapshot);
}
