/*
 * Holds the suspended state of SubscribedFlowCollector.onSubscription. Its fields keep the
 * collectors, the last result and the label between suspensions. invokeSuspend stores the resumed
 * result and calls onSubscription again with this same continuation.
 */
package com.calvotro.daysmatter.cosmi

@DebugMetadata(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", l = [419, 423], m = "onSubscription")
class SubscriptionContinuation(
    // The collector whose onSubscription call this continuation resumes
    @JvmField val flowCollector: SubscribedFlowCollector<Any?>,
    continuation: Continuation<in SubscriptionContinuation>
) : ContinuationImpl(continuation as Continuation<Any?>) {
    @JvmField
    var savedCollector: SubscribedFlowCollector<*>? = null

    @JvmField
    var safeCollector: SafeCollector<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resumed call
        label = label or Int.MIN_VALUE
        return flowCollector.onSubscription(this)
    }
}
