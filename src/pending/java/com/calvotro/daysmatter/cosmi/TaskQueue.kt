/*
 * Queue contract with a mutable Int priority, entry registration and a current-task lookup.
 */
package com.calvotro.daysmatter.cosmi

interface TaskQueue {

  var priority : Int

  fun register(r: DelayQueue.Entry)

  fun getCurrent() : Task<*>?
}
