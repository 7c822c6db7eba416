/*
 * Coroutine dispatcher that sends every block to its own TaskExecutor, built from the pool
 * settings, using the default task context. The coroutine context passed to dispatch is ignored.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.CoroutineContext

open class ThreadPoolDispatcher(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long, namePrefix: String) :
	AbstractDispatcher() {
	
	@JvmField
	val executor: TaskExecutor = TaskExecutor(corePoolSize, maximumPoolSize, keepAliveTime, namePrefix)
	
	final override fun dispatch(context: CoroutineContext, block: Runnable) {
		executor.dispatch(block, TaskContexts.defaultTaskContext, false)
	}
}
