/*
 * Supplies, as a no-argument function, a fixed debug message marking the start of local model
 * lookup.
 */
package com.calvotro.cldb_android

internal object ApplyCldbDataLocalModelLog : Function0<String> {
    override fun invoke(): String = "applyCldbData  getLocalModelFromCommit start !!!!"
}
