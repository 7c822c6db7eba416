/*
 * Defines a coroutine context element that is its own key, so it can stand alone as a whole
 * context whose only entry, and only fold step, is itself.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object IdentityContextElement : CoroutineContext.Element, CoroutineContext.Key<IdentityContextElement> {
    override fun <E : CoroutineContext.Element> get(other: CoroutineContext.Key<E>): E? {
        if (other == this) return this as E
        return null
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    /**
     * Removing its own key leaves an empty context; any other key leaves it unchanged.
     */
    override fun minusKey(other: CoroutineContext.Key<*>): CoroutineContext =
        if (other == this) EmptyCoroutineContext else this

    override val key: CoroutineContext.Key<*>
        get() = this
}
