/*
 * Declares a coroutine-context element for a job lifecycle: active state, cancellation, completion
 * callbacks, child attachment and starting. The Key companion locates it in a context.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {

    fun isActive(): Boolean

    fun cancel(reason: CancellationException)

    fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle

    fun attachChild(child: NodeList): ChildHandle

    /**
     * By default the handler waits for completion rather than cancellation and runs at once if the
     * job has already finished.
     */
    fun invokeOnCompletion(
        onCancelling: Boolean = false, invokeImmediately: Boolean = true,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    fun getCancellationException(): CancellationException

    val parent: Job?

    fun start(): Boolean

    /**
     * Serving as the context key lets context[Job] return this element.
     */
    companion object Key : CoroutineContext.Key<Job> {

        const val DEFAULT_OPTIONS = 0
    }
}
