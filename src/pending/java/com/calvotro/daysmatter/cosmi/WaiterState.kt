/*
 * Pairs waiters with values in two arrays of equal size, plus an index and an owning context.
 */
package com.calvotro.daysmatter.cosmi

class WaiterState(size: Int, @JvmField val owner: CoroutineContext) {
  @JvmField val waiters = arrayOfNulls<Waiter<Any?>>(size)
  @JvmField val values =  arrayOfNulls<Any>(size)
  @JvmField var index = 0
}
