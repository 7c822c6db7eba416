/*
 * Wraps a delegate coroutine context and pairs it with a Throwable; fold, get, minusKey and plus
 * all forward to the delegate, so the error is reachable only through the error property.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.CoroutineContext

class ContextWithError(
	val delegate: CoroutineContext,
	val error: Throwable
) : CoroutineContext {
	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = delegate.fold(initial, operation)

	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = delegate[key]

	override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = delegate.minusKey(key)

	/**
	 * The returned context comes from the delegate alone, so it no longer carries the error.
	 */
	override fun plus(context: CoroutineContext): CoroutineContext = delegate.plus(context)
}
