/*
 * Job whose handleException logs the cause with its context and always returns true.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.CoroutineContext

open class ExceptionReporter(parent: CoroutineContext, ignoreCloseCause: Boolean) : AbstractJob<Unit>(parent, ignoreCloseCause) {

	public final override fun handleException(cause: Throwable): Boolean {
		ErrorLog.log(context, cause)
		return true
	}
}
