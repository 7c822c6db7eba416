/*
 * Supplies a fixed debug message marking the end of saving models locally.
 */
package com.calvotro.cldb_android

internal object ApplyCldbDataSaveModelEndLog : Function0<String> {
    override fun invoke(): String = "applyCldbData localDbController saveModel end"
}
