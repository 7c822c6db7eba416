/*
 * Adapts an arbitrary Executor into a dispatcher with delay support. Plain dispatch goes to
 * executor.execute, while delayed resumes and timeouts use the executor only when it is a
 * ScheduledExecutorService and otherwise hand off to DefaultExecutor. A rejection by the executor
 * cancels the task's context with a CancellationException whose cause is the rejection, before the
 * fallback runs. Closing shuts the executor down only when it is an ExecutorService, and equality
 * and hashing follow the identity of the wrapped executor.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * An adapter type which delegates [DelayedDispatcher] functionality to an [Executor].
 */
class ExecutorDispatcher(
    @JvmField val executor: Executor
) : CloseableResource(), DelaySupport {
    init {
        // switch on a policy of a scheduled thread pool through a reflected setter, ignoring any failure
        try {
            (executor as? ScheduledThreadPoolExecutor)?.let {
                executorPolicySetter?.invoke(it, true)
            }
        } catch (_: Throwable) {}
    }

    /** @see DefaultExecutor.scheduleResumeAfterDelay */
    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation2<Unit>
    ) {
        // future stays null when the executor cannot schedule or rejected the task; either way the
        // DefaultExecutor path below then takes over.
        var future: ScheduledFuture<*>? = null
        val service = executor as? ScheduledExecutorService
        if (service != null) {
            val task = ScheduleTask(this, continuation)
            try {
                future = service.schedule(task, timeMillis, TimeUnit.MILLISECONDS)
            } catch (e: RejectedExecutionException) {
                val exception = CancellationException("The task was rejected")
                exception.initCause(e)
                cancelContext(continuation.context, exception)
            }
        }
        if (future != null) {
            // Ties the scheduled future to the continuation through FutureCancelHandler, and
            // returning here skips the DefaultExecutor fallback.
            continuation.cancelOnResume(FutureCancelHandler(future))
            return
        }
        DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    /** @see DefaultExecutor.invokeOnTimeout */
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: DispatchRunnable,
        context: TaskContext
    ): Disposable {
        var future: ScheduledFuture<*>? = null
        val service = executor as? ScheduledExecutorService
        if (service != null) {
            try {
                future = service.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
            } catch (e: RejectedExecutionException) {
                val exception = CancellationException("The task was rejected")
                exception.initCause(e)
                cancelContext(context, exception)
            }
        }
        // A successful schedule is wrapped in FutureDisposable; otherwise DefaultExecutor supplies
        // the Disposable.
        return if (future != null) FutureDisposable(future) else DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
    }

    /** @see DelayedDispatcher.dispatch */
    override fun dispatch(context: TaskContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            val exception = CancellationException("The task was rejected")
            exception.initCause(e)
            cancelContext(context, exception)
            // The block is still run, on MAIN_DISPATCHER, even though its context was just
            // cancelled.
            MAIN_DISPATCHER.dispatch(context, block)
        }
    }

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    /**
     * Reference equality on executor, matching the identityHashCode used below.
     */
    override fun equals(other: Any?) =
        other is ExecutorDispatcher && other.executor === executor

    override fun hashCode() =
        System.identityHashCode(executor)

    override fun toString() =
        executor.toString()
}
