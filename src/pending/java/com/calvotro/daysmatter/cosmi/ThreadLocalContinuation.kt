/*
 * Wraps a continuation so the thread context is switched around each resume, keeping one context
 * and its old state per thread in a ThreadLocal. The init step and continueWith share that slot,
 * and isThreadLocalValid clears it as it reports.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * The superclass receives the context with IdentityContextElement added only when it is absent.
 */
class ThreadLocalContinuation<T>(delegate: Continuation<T>, context: CoroutineContext) : DelegatingContinuation<T>(delegate, if (context[IdentityContextElement] != null) context else context + IdentityContextElement) {
    // Holds the context and its saved thread state until the continuation resumes.
    val threadLocal = ThreadLocal<ColorEntry<CoroutineContext, Any?>?>()
    @Volatile
    private var threadLocalIsSet = false
    init {
        // This is skipped when the delegate's interceptor is a PickerOwner. Otherwise the context
        // is updated and restored at once, and the returned old value is stored for the next
        // resume.
        if (delegate.context[ContinuationInterceptor] !is PickerOwner) {
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            storeThreadLocal(context, oldValue)
        }
    }
    override fun continueWith(result: Any?) {
        if (threadLocalIsSet) {
            val entry = threadLocal.get()
            if (entry != null) {
                restoreThreadContext(entry.first, entry.second)
            }
            threadLocal.remove()
        }
        val resumeResult = ResultDispatcher2.unwrap(result)
        val context = continuation.context
        var completion: ThreadLocalContinuation<T>? = null
        val oldValue = updateThreadContext(context, null)
        if (oldValue !== UNDEFINED) completion = updateUndispatchedCompletion<T>(continuation, context, oldValue)
        try {
            continuation.resumeWith(resumeResult as kotlin.Result<T>)
        } finally {
            // Restoring is skipped when a completion exists and its isThreadLocalValid returns
            // false; that call also clears the completion's slot.
            if (completion == null || completion.isThreadLocalValid()) restoreThreadContext(context, oldValue)
        }
    }
    /**
     * This returns false only when the flag is set but this thread's slot is empty, and it removes
     * the slot in every case.
     */
    fun isThreadLocalValid(): Boolean {
        val value = if (threadLocalIsSet && threadLocal.get() == null) true else false
        threadLocal.remove()
        return !value
    }
    fun storeThreadLocal(context: CoroutineContext, value: Any?) {
        threadLocalIsSet = true
        threadLocal.set(ColorEntry(context, value))
    }
}
