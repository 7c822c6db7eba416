/*
 * Single-method interface that lambdas can implement; its operator iterator lets instances be used
 * directly in for loops.
 */
package com.calvotro.daysmatter.cosmi

fun interface ElementSource<T> {
    operator fun iterator(): Iterator<T>
}
