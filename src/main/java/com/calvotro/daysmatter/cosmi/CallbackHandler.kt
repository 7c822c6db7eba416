/*
 * Callback contract that matches a select/param pair, receives results and holds disposable
 * handles.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.CoroutineContext

internal interface CallbackHandler<R : Any> {
    val context: CoroutineContext

    fun matches(select: Any, param: Any?): Boolean

    fun onResult(result: Any?)

    fun registerHandle(handle: DisposableHandle)
}
