/*
 * Task carrying a name, a periodic flag, an optional parent group and a last run time.
 */
package com.calvotro.daysmatter.cosmi

abstract class ScheduledTask(private val name: String, val periodic: Boolean) {

    var parent: ScheduleGroup? = null

    /**
     * Starts at -1 until something assigns a run time.
     */
    var lastRunTime = -1L

    abstract fun getTimeMillis(): Long

    final override fun toString(): String {
        return name
    }

}
