/*
 * Combines a value holder with a one-argument function from T to V, so implementers must supply
 * both get and invoke.
 */
package com.calvotro.daysmatter.cosmi

interface Mapper<T, V> : ValueHolder2<V>, Function1<T, V> {

    fun get(t: T): V
}
