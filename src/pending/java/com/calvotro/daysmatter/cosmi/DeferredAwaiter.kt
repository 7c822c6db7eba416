/*
 * Waits on an array of deferred values and resumes one continuation with their results, in array
 * order, once all have completed, or with a failure. Each CompletionNode shares the atomic
 * notCompletedCount, which starts at the array size and drops by one on each successful
 * completion; the node that takes it to zero resumes. A HandlerDisposer, reached through a node's
 * _disposer field, disposes every node's handle when a failure resumes the continuation or the
 * wait is cancelled.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class DeferredAwaiter<T>(@JvmField val nodes: Array<out DeferredValue<T>>) {

    inner class CompletionNode(continuation: CancellableContinuationImpl2<List<T>>) : CompletionHandlerNode() {
        lateinit var handle: DisposeHandle

        @Volatile
        private var _disposer: Any? = null

        @JvmField
        val continuation: CancellableContinuation2<List<T>> = continuation

        override fun invoke(cause: Throwable?) = onCompletion(cause)

        override fun onCompletion(cause: Throwable?) {
            if (cause != null) {
                // Completion and disposal run only when a resume token comes back; a null
                // _disposer skips disposal.
                continuation.tryResumeWithException(cause)?.let { token ->
                    continuation.completeResumeToken(token)
                    (DISPOSER_UPDATER.get(this) as HandlerDisposer?)?.disposeAll()
                }
            } else if (NOT_COMPLETED_UPDATER.decrementAndGet(this@DeferredAwaiter) == 0) {
                // last one completed: resume with all results in order
                continuation.resumeWith(nodes.map { it.getCompleted() })
            }
        }
    }

    inner class HandlerDisposer(@JvmField val nodes: Array<CompletionNode>) : CancellationHandler() {

        fun disposeAll() {
            // Each handle is lateinit, so every node must have its handle assigned before this
            // runs.
            nodes.forEach { it.handle.dispose() }
        }

        override fun onCancellation(cause: Throwable?) {
            disposeAll()
        }

        override fun invoke(cause: Throwable?) {
            disposeAll()
        }

        override fun toString(): String = "DisposeHandlersOnCancel[$nodes]"
    }

    companion object {
        @JvmField
        val NOT_COMPLETED_UPDATER: AtomicIntegerFieldUpdater<DeferredAwaiter<*>> =
            AtomicIntegerFieldUpdater.newUpdater(DeferredAwaiter::class.java, "notCompletedCount")

        @JvmField
        val DISPOSER_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(CompletionNode::class.java, Any::class.java, "_disposer")
    }

    @Volatile
    private var notCompletedCount = nodes.size
}
