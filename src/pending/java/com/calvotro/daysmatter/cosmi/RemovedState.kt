/*
 * Wraps a ListNode, and its toString prints that node as Removed[...].
 */
package com.calvotro.daysmatter.cosmi

class RemovedState(@JvmField val value: ListNode) {
    override fun toString(): String {
        return "Removed[$value]"
    }
}
