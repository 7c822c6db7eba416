/*
 * Declares a single no-argument cancel operation that implementers provide.
 */
package com.calvotro.daysmatter.cosmi

interface CancelHandle {
    fun cancel()
}
