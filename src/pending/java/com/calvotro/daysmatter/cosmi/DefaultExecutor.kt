/*
 * A singleton event loop running delayed and queued tasks on one lazily started daemon thread.
 * enqueue and invokeOnTimeout add work to queues held by StatusDelegate, getThread starts the
 * thread on demand, and run processes events, parking until the next one is due. Once the queue
 * has stayed empty for keepAliveNanos the thread exits; its finally block clears the thread field
 * and starts a fresh thread if work arrived meanwhile. debugStatus is shared across threads: run
 * sets 1 on start, 2 or 3 make run exit, and shutdown sets 4 so later enqueues are rejected.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

object DefaultExecutor: StatusDelegate(), Runnable {

    init { incrementUseCount(false) }

    /**
     * Keep-alive comes from a system property in milliseconds, defaulting to 1000 ms
     * (1,000,000,000 ns), also when reading the property throws SecurityException.
     */
    @JvmField
    val keepAliveNanos = TimeUnit.MILLISECONDS.toNanos(try {
        java.lang.Long.getLong("kotlinx.coroutines.DefaultExecutor.keepAlive", 1000L)
    } catch (e: SecurityException) {
        1000L
    })

    override fun invokeOnTimeout(timeMillis: Long, block: DispatchRunnable, context: CoroutineContext): DisposableHandle {
        // convert to nanoseconds, saturating instead of overflowing
        val timeNanos = if (timeMillis > 0L) {
            // Beyond this many milliseconds, multiplying by 1,000,000 would overflow a Long.
            if (timeMillis >= 9223372036854L) Long.MAX_VALUE else 1000000L * timeMillis
        } else {
            // Zero or negative delays get a deadline of now, so they are due at once.
            0L
        }
        // delays of Long.MAX_VALUE / 2 or more are never scheduled
        return if (timeNanos < 4611686018427387903L) {
            val now = System.nanoTime()
            // The deadline is absolute (now plus delay), and the task itself serves as the
            // returned handle.
            val task = StatusDelegate.DelayedRunnableTask(timeNanos + now, block)
            schedule(now, task)
            task
        } else {
            // An unscheduled delay still returns a handle, so callers can dispose it uniformly.
            NoOpDisposableHandle
        }
    }

    /**
     * Double-checked locking: the volatile field is read again under the lock, so two racing
     * callers cannot start two threads.
     */
    override fun getThread(): Thread {
        var thread = DefaultExecutor._thread
        if (thread == null) {
            synchronized(DefaultExecutor) {
                thread = DefaultExecutor._thread
                if (thread == null) {
                    thread = Thread(DefaultExecutor, "kotlinx.coroutines.DefaultExecutor").apply {
                        // The field is set before start(), so a caller entering the lock
                        // afterwards sees the running thread.
                        DefaultExecutor._thread = this
                        isDaemon = true
                        start()
                    }
                }
            }
        }

        return thread!!
    }

    /**
     * Rescheduling is never accepted and always throws the same rejection as enqueue after
     * shutdown.
     */
    override fun reschedule(now: Long, delayedTask: StatusDelegate.DelayedTask) {
        throw RejectedExecutionException(
               "DefaultExecutor was shut down. " +
               "This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines, leaving coroutines in incomplete state. " +
               "Please refer to Dispatchers.shutdown documentation for more details")
    }

    override fun enqueue(runnable: Runnable) {
        // Status 4 is set only by shutdown, so work arriving after it fails fast instead of being
        // queued.
        if (DefaultExecutor.debugStatus == 4) {
            throw RejectedExecutionException(
                "DefaultExecutor was shut down. " +
                        "This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines, leaving coroutines in incomplete state. " +
                        "Please refer to Dispatchers.shutdown documentation for more details")
        }
        super.enqueue(runnable)
    }

    @Volatile
    private var _thread: Thread? = null

    @Volatile
    private var debugStatus = 0

    // acknowledges a requested shutdown and drops all pending work
    @Synchronized
    fun resetThread() {
        // Acts only when shutdown was requested (2 or 3): moves to 3, empties both queues and
        // wakes monitor waiters; @Synchronized holds the object's monitor, which notifyAll
        // requires.
        val status = DefaultExecutor.debugStatus
        if (status != 2 && status != 3) return
        DefaultExecutor.debugStatus = 3
        queueUpdater.set(this, null)
        delayedUpdater.set(this, null)
        (DefaultExecutor as java.lang.Object).notifyAll()
    }

    override fun run() {
        // Registers this loop as the current thread's event loop.
        ThreadLocalEventLoop.eventLoop.set(DefaultExecutor)

        var timeout = Long.MAX_VALUE

        try {
            // Under the monitor a pending shutdown request ends the thread before any task runs;
            // otherwise status 1 is published and waiters are woken.
            synchronized(DefaultExecutor) {
                val status = DefaultExecutor.debugStatus
                if (status == 2 || status == 3) return
                DefaultExecutor.debugStatus = 1
                (DefaultExecutor as java.lang.Object).notifyAll()
            }

            while (true) {
                // Clears the interrupt flag so parkNanos does not return immediately in a spin.
                Thread.interrupted()
                var parkNanos = processNextEvent()
                if (parkNanos == Long.MAX_VALUE) {
                    // no events in the queue, wait until either next task time or shutdown
                    val now = System.nanoTime()
                    // The idle deadline is set when the queue is first found empty and cleared
                    // when an event appears; for example, empty at t=0 gives a 1 s deadline, at
                    // 0.4 s the thread parks at most 0.6 s, and at 1 s it exits.
                    if (timeout == Long.MAX_VALUE) {
                        timeout = now + keepAliveNanos
                    }
                    val remaining = timeout - now
                    if (remaining <= 0L) {
                        return
                    }
                    if (parkNanos > remaining) parkNanos = remaining
                } else {
                    timeout = Long.MAX_VALUE
                }

                // A shutdown request is checked before every park so the loop does not sleep
                // through it.
                if (parkNanos > 0) {
                    val status = DefaultExecutor.debugStatus
                    if (status == 2 || status == 3) return
                    LockSupport.parkNanos(DefaultExecutor, parkNanos)
                }
            }
        } finally {
            DefaultExecutor._thread = null // this thread is dead
            DefaultExecutor.resetThread()
            // Work queued after the loop decided to exit would otherwise never run, so a new
            // thread is started.
            if (!DefaultExecutor.isEmpty()) {
                getThread()
            }
        }
    }

    override fun shutdown() {
        // The status is set before the superclass shutdown so concurrent enqueues are already
        // rejected.
        DefaultExecutor.debugStatus = 4
        super.shutdown()
    }
}
