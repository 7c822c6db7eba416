/*
 * Abstract task with an active flag, a CopyOnWriteArrayList of CancelHandle listeners, and an
 * optional cancellation callback.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.CopyOnWriteArrayList

abstract class CancellableTask(@JvmField var active:Boolean) {
  @JvmField val listeners = CopyOnWriteArrayList<CancelHandle>()
  @JvmField var onCancellation:Function0<Unit>? = null

  abstract fun dispatch()

}
