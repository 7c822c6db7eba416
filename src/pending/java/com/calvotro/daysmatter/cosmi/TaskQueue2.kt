/*
 * Task dispatcher that counts uses in one Long, with obtrusive uses in the upper 32 bits and plain
 * uses in the lower bits. Once releases bring the count to zero or below, shutdown runs, but only
 * if a plain acquire has set the flag. runNextTask pops the queue head and runs it, and nextDelay
 * maps that outcome to 0 or Long.MAX_VALUE.
 */
package com.calvotro.daysmatter.cosmi

abstract class TaskQueue2 : TaskDispatcher() {
    @JvmField
    var queue: TaskDeque<Task<*>>? = null
    @JvmField
    var pendingCount = 0L
    @JvmField
    var shutdownRequested = false

    fun acquire(obtrusively: Boolean) {
        // An obtrusive use counts in the upper 32 bits
        val increment: Long = if (obtrusively) 4294967296L else 1L
        pendingCount += increment
        if (!obtrusively) {
            shutdownRequested = true
        }
    }

    open fun shutdown() {}

    fun release(obtrusively: Boolean) {
        val decrement: Long = if (obtrusively) 4294967296L else 1L
        pendingCount -= decrement
        // One obtrusive and one plain acquire give 4294967297; releasing both brings the count to
        // 0, so shutdown runs because the plain acquire set the flag.
        if (pendingCount > 0) {
            return
        }
        if (shutdownRequested) {
            shutdown()
        }
    }

    open fun nextDelay(): Long {
        return if (runNextTask()) 0L else Long.MAX_VALUE
    }

    fun runNextTask(): Boolean {
        val taskQueue = queue ?: return false
        val task = (if (taskQueue.isEmpty()) null else taskQueue.removeFirst()) ?: return false
        task.run()
        return true
    }

    companion object {
        const val NO_DELAY = 0
    }
}
