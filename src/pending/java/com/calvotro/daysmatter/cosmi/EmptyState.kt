/*
 * A deferred value that never holds a value and only reports whether it is active, printed as
 * Empty{Active} or Empty{New}.
 */
package com.calvotro.daysmatter.cosmi

class EmptyState(val active: Boolean) : DeferredValue {
    override val value: Value?
        get() = null
    override fun isActive() = active

    override fun toString() = StringBuilder("Empty{")
        .append(if (active) "Active" else "New")
        .append('}')
        .toString()
}
