/*
 * Reaches a single decision once: the first proposal from tryDecide that is swapped into
 * _consensus wins, and every later call returns that same value. onDecided runs on each call with
 * the agreed decision, not with the caller's own proposal.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class OnceDecider<T>() : Decider() {

    companion object {
        @JvmField
        val CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(OnceDecider::class.java, Any::class.java, "_consensus")
    }

    @Volatile
    private var _consensus: Any? = ValueSupplier3.NO_DECISION

    abstract fun tryDecide(value: Any?): LatchWrapper
    abstract fun onDecided(value: T, decision: Any?)

    @Suppress("UNCHECKED_CAST")
    override fun decide(value: Any?): Any? {
        var consensus = CONSENSUS_UPDATER.get(this)
        val decision = ValueSupplier3.NO_DECISION
        if (consensus === decision) {
            // consensus is not reached yet -- make a proposal
            val proposal = tryDecide(value)
            // Another thread may have decided while tryDecide ran; in that case this proposal is
            // dropped.
            consensus = CONSENSUS_UPDATER.get(this)
            if (consensus === decision) {
                // Retry the swap only while no decision is stored.
                do {
                    if (CONSENSUS_UPDATER.compareAndSet(this, decision, proposal)) {
                        consensus = proposal
                        onDecided(value as T, consensus)
                        return consensus
                    }
                } while (CONSENSUS_UPDATER.get(this) === decision)
                consensus = CONSENSUS_UPDATER.get(this)
            }
        }
        onDecided(value as T, consensus)
        return consensus
    }
}
