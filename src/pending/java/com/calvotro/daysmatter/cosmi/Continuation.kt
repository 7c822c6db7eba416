/*
 * Resumable callback that carries a coroutine context and accepts an untyped result.
 */
package com.calvotro.daysmatter.cosmi

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Any?)
}
