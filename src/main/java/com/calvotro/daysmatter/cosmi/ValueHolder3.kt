/*
 * Read-only holder that exposes a single value of type T.
 */
package com.calvotro.daysmatter.cosmi

interface ValueHolder3<T> {
    val value: T
}
