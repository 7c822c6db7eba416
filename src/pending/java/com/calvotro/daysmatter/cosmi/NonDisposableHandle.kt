/*
 * A shared handle with no parent whose dispose does nothing and which refuses every child
 * cancellation by returning false.
 */
package com.calvotro.daysmatter.cosmi

object NonDisposableHandle : DisposableHandle, ChildHandle {
    public override val parent: Job? get() = null
    public override fun dispose() {}
    public override fun childCancelled(cause: Throwable): Boolean = false
    public override fun toString(): String = "NonDisposableHandle"
}
