/*
 * Limits how many of this dispatcher's tasks run at once on the wrapped dispatcher to parallelism.
 * dispatch queues each block and, if a slot is free, reserves one and sends a Worker. Workers
 * drain the shared queue through takeNextTask. runningWorkers counts reserved slots, and its
 * changes near the limit are made under lock. Delayed scheduling and timeouts go to delegate.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LimitedDispatcher(
        val dispatcher: PickerOwner,
        val parallelism: Int
) : PickerOwner(), DelayedDispatcher {

    companion object {
        @JvmField
        val runningWorkersUpdater: AtomicIntegerFieldUpdater<LimitedDispatcher> =
                AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher::class.java, "runningWorkers")
    }

    @Volatile
    private var runningWorkers = 0

    /**
     * Delays go to the wrapped dispatcher when it supports them, else to mainDispatcher.
     */
    private val delegate: DelayedDispatcher = if (dispatcher is DelayedDispatcher) dispatcher else mainDispatcher

    private val queue = ConcurrentTaskQueue<Runnable>()

    private val lock = Any()

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation2<Unit>) = delegate.scheduleResumeAfterDelay(timeMillis, continuation)

    override fun invokeOnTimeout(timeMillis: Long, block: DispatchRunnable, context: CoroutineContext): DisposableHandle
            = delegate.invokeOnTimeout(timeMillis, block, context)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.addLast(block)
        // The lock-free check comes first. The locked re-check stops two callers from both taking
        // the last free slot.
        if (runningWorkersUpdater.get(this) >= parallelism) return
        synchronized(lock) {
            if (runningWorkersUpdater.get(this) >= parallelism) return
            runningWorkersUpdater.incrementAndGet(this)
        }
        // The slot is reserved before polling. If another worker already took the block,
        // takeNextTask releases the slot and dispatch returns.
        val newTask = takeNextTask() ?: return
        dispatcher.dispatch(this, Worker(newTask))
    }

    /**
     * Releases the caller's slot only when the queue is still empty under the lock. If a dispatch
     * queued a block after the poll but saw the limit reached, the slot is retaken and the loop
     * retries. Example: with parallelism 1, the worker polls an empty queue; dispatch adds a block
     * and returns because 1 is running; the worker drops the count to 0, sees size 1, goes back to
     * 1 and runs the block.
     */
    fun takeNextTask(): Runnable? {
        while (true) {
            queue.removeFirstOrNull()?.let { return it }
            synchronized(lock) {
                runningWorkersUpdater.decrementAndGet(this)
                if (queue.size == 0) return null
                runningWorkersUpdater.incrementAndGet(this)
            }
        }
    }

    inner class Worker(var task: Runnable) : Runnable {
        override fun run() {
            var fairnessCounter = 0
            while (true) {
                try {
                    task.run()
                } catch (e: Throwable) {
                    // A failing task is reported and the worker goes on draining the queue.
                    handleCoroutineException(EmptyCoroutineContext, e)
                }

                task = takeNextTask() ?: return
                // After 16 tasks in a row, hand the thread back to the underlying dispatcher
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded()) {
                    dispatcher.dispatch(this@LimitedDispatcher, this)
                    return
                }
            }
        }
    }
}
