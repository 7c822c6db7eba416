/*
 * Supplies a fixed debug message marking the start of saving models locally.
 */
package com.calvotro.cldb_android

internal object ApplyCldbDataSaveModelStartLog : Function0<String> {
    override fun invoke(): String = "applyCldbData localDbController saveModel start"
}
