/*
 * Holds a result callback; toString shows it for debugging.
 */
package com.calvotro.daysmatter.cosmi

class WaiterEvent(val callback: ResultCallback8) {
    override fun toString(): String {
        return "WaiterEB($callback)"
    }
}
