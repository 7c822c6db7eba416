/*
 * A cancel handler that disposes its handle when cancellation arrives; invoke and onCancel both
 * lead to that single dispose call.
 */
package com.calvotro.daysmatter.cosmi

internal class DisposeOnCancel(@JvmField val handle: DisposableHandle) : CancelHandler() {
    override fun onCancel(e: Throwable?) = handle.dispose()

    override fun invoke(cause: Throwable?) = onCancel(cause)

    override fun toString(): String = "DisposeOnCancel[$handle]"
}
