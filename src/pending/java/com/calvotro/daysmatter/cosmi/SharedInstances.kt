/*
 * Holds one SharedState instance, created when the object initializes.
 */
package com.calvotro.daysmatter.cosmi

internal object SharedInstances {
    val shared = SharedState()
}
