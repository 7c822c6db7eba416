/*
 * Callable register step for a select timeout clause. A delay of zero or less selects the clause
 * at once. Otherwise a kind-0 DispatchRunnable is scheduled on the context's DelayedDispatcher, or
 * on the main dispatcher when there is none, and the returned handle is passed to
 * disposeOnCompletion.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.ContinuationInterceptor

class RegisterFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : TypedReflectiveField(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any> {
	
	override fun invoke(arg: Any?, element: Any?, arg2: Any?): Any {
		val timeout = arg as TimeoutValue
		val callback = element as CallbackHandler
		val delayMs = timeout.delayMillis
		// For example, a delay of 0 or of -5 selects with Unit right away, and no timer is
		// scheduled.
		if (delayMs <= 0) {
			callback.selectInRegistrationPhase(Unit)
			return Unit
		}
		val runnable = DispatchRunnable(callback, timeout)
		val context = (callback as NativeHandle).context
		val interceptor = context[ContinuationInterceptor.Key] as? DelayedDispatcher
		val dispatcher = interceptor ?: MainDelayHolder.mainDispatcher
		callback.disposeOnCompletion(dispatcher.invokeOnTimeout(delayMs, runnable, context))
		return Unit
	}
	
	companion object {
		@JvmField
		val REGISTER: RegisterFunction = RegisterFunction(3, TimeoutValue::class.java, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0)
	}
}
