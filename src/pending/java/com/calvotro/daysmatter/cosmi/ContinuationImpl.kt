/*
 * Base continuation that stores its context and lazily caches the interceptor's wrapper of itself,
 * or itself when no interceptor is present. releaseIntercepted returns the wrapper to the
 * interceptor and marks the cache with CompletedContinuation.
 */
package com.calvotro.daysmatter.cosmi

abstract class ContinuationImpl : BaseContinuationImpl {
    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: ((context[ContinuationInterceptor]?.interceptContinuation(this) ?: this) as Continuation<Any?>)
                .also { intercepted = it }

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
