/*
 * Iterator driven by a suspending producer body. yield stores one value and yieldAll stores a
 * non-empty iterator; each sets the state and suspends, saving its continuation in nextStep.
 * hasNext resumes nextStep until something is buffered or resumeWith marks the body done. next
 * hands out the buffered value or draws from the nested iterator, advancing through hasNext first
 * when nothing is buffered.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * NotReady means nothing is buffered and ManyNotReady means a nested iterator has not been
 * rechecked. ManyReady and Ready mean an element is available, Done means the body finished, and
 * Failed is set while the body runs, so a reentrant call throws.
 */
private const val State_NotReady = 0
private const val State_ManyNotReady = 1
private const val State_ManyReady = 2
private const val State_Ready = 3
private const val State_Done = 4
private const val State_Failed = 5

class SequenceBuilderIterator<T> : SequenceScope<T>(), Iterator<T>, Continuation<Unit> {
    private var state = State_NotReady

    private var nextValue: T? = null

    private var nextIterator: Iterator<T>? = null
    private var nextStep: Continuation<Unit>? = null

    override suspend fun yield(value: T) {
        nextValue = value
        state = State_Ready

        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }

    override suspend fun yieldAll(iterator: Iterator<T>) {
        // An empty iterator returns without suspending, so the state never reaches ManyReady with
        // nothing to give.
        if (!iterator.hasNext()) return

        nextIterator = iterator
        state = State_ManyReady

        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }


    // Completion continuation implementation

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * An exception from the body is rethrown here and escapes through step.resume in hasNext, so
     * the state stays Failed.
     */
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow() // just rethrow exception if it is there
        state = State_Done
    }


    // Iterator implementation


    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                State_NotReady, State_ManyNotReady -> {}
                State_ManyReady -> return true
                State_Ready -> return true
                State_Done -> return false
                else -> throw exceptionalState()
            }

            // Check for ManyIterators before resuming coroutine
            if (state == State_ManyNotReady) {
                val iterator = nextIterator!!
                if (iterator.hasNext()) {
                    state = State_ManyReady
                    return true
                }
                else {
                    nextIterator = null
                }
            }

            state = State_Failed
            val step = nextStep!!
            nextStep = null
            // Next step may call "yield", but ManyIterator is already null
            // Or, it may set ManyIterator to something, but hasNext will recheck for that
            step.resume(Unit)
        }
    }



    override operator fun next(): T {
        when (state) {
            State_NotReady, State_ManyNotReady -> {
                // hasNext advances the body to Ready or ManyReady, and the recursive call then
                // takes the branch that hands out the element.
                if (!hasNext()) throw NoSuchElementException()
                return next()
            }
            State_ManyReady -> {
                state = State_ManyNotReady
                return nextIterator!!.next()
            }
            State_Ready -> {
                state = State_NotReady
                val result = nextValue
                // The buffered value is cleared so the iterator does not keep a reference to an
                // element it already returned.
                nextValue = null
                @Suppress("UNCHECKED_CAST")
                return result as T
            }
            else -> throw exceptionalState()
        }
    }

    /**
     * Done maps to NoSuchElementException, matching the Iterator contract for reading past the
     * end.
     */
    fun exceptionalState(): RuntimeException = when (state) {
        State_Done  -> NoSuchElementException()
        State_Failed -> IllegalStateException("Iterator has failed.")
        else         -> IllegalStateException("Unexpected state of the iterator: $state")
    }
}
