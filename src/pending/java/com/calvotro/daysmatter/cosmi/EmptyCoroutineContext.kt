/*
 * An empty coroutine context that acts as the identity for combination. Lookups find nothing,
 * folding returns the initial value, removing a key returns itself, and adding a context returns
 * that context unchanged.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Serializable

object EmptyCoroutineContext :
  CoroutineContext, Serializable {
  override fun <E : Element> get(key: Key<E>): E? {
    return null
  }

  override fun hashCode(): Int {
    return 0
  }

  override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
    return initial
  }

  override fun minusKey(key: Key<*>): CoroutineContext {
    return this
  }

  override fun plus(context: CoroutineContext): CoroutineContext {
    return context
  }

  override fun toString(): String {
    return "EmptyCoroutineContext"
  }
}
