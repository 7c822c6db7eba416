/*
 * Declares a cloneable HTTP call run synchronously through execute or asynchronously through
 * enqueue, plus a factory turning a Request into a Call.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException

interface HttpCall : Cloneable {
    fun interface CallFactory {
        fun newCall(request: Request): Call
    }

    @Throws(IOException::class)
    fun execute(): ApiResponse?

    fun request(): Request

    fun isExecuted(): Boolean

    fun enqueue(callback: Callback)

    fun cancel()
}
