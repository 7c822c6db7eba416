/*
 * State whose isCancelled is false, inherited by every subclass.
 */
package com.calvotro.daysmatter.cosmi

internal open class NonCancelledState : BaseState() {
    override val isCancelled get() = false // not cancelling
}
