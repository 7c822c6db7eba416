/*
 * Declares a single dispose operation; FutureDisposableHandle implements it, and DisposeOnCancel
 * calls it when cancellation fires.
 */
package com.calvotro.daysmatter.cosmi

interface DisposableHandle {
    fun dispose()
}
