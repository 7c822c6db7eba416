/*
 * Suspend lambda base whose context is always EmptyCoroutineContext.
 */
package com.calvotro.daysmatter.cosmi

abstract class RestrictedSuspendLambda(
    completion: Continuation<Any?>?
) : SuspendBase(completion) {
    /**
     * A null completion skips the check; any other completion must carry exactly
     * EmptyCoroutineContext, compared by identity, or require throws IllegalArgumentException.
     */
    init {
        if (completion != null) {
            require(completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
        }
    }

    final override val context: CoroutineScopeFactory
        get() = EmptyCoroutineContext
}
