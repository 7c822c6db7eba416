/*
 * Empty final class with no members; CancellationHolder keeps one instance as its lock.
 */
package com.calvotro.daysmatter.cosmi;

public final class Lock {
}
