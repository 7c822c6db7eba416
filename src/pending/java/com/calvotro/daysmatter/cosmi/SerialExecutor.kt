/*
 * Queues submitted commands and hands them one at a time to the app's main executor. Each command
 * is wrapped in a SerialTask that also holds this executor. The queue and the active task are
 * guarded by one lock.
 */
package com.calvotro.daysmatter.cosmi

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor : Executor {
    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private val lock = Any()
    private var active: Runnable? = null
    private val executor: Executor = AppInstance.mainExecutor

    fun scheduleNext() {
        synchronized(lock) {
            // When the queue is empty, active becomes null, so the next execute call dispatches at
            // once.
            active = tasks.poll()
            active?.let {
                executor.execute(it)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(SerialTask(command, this))
            // While a task is active, the new command only waits in the queue until scheduleNext
            // is called again.
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
