/*
 * A finished result: it is never active, and completed returns the wrapped value.
 */
package com.calvotro.daysmatter.cosmi

class CompletedValue(val value: Value): OperationIsCommittedThe {
    override val isActive: Boolean get() = false
    override val completed: Value get() = value
}
