/*
 * Three boolean queries that an implementing type answers about its state.
 */
package com.calvotro.daysmatter.cosmi

internal interface StateFlags {
    fun isReady(): Boolean
    fun isEnabled(): Boolean
    fun isActive(): Boolean
}
