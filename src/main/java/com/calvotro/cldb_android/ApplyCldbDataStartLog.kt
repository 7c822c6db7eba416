/*
 * Supplies a fixed debug message marking the start of applying incoming commit data.
 */
package com.calvotro.cldb_android

internal object ApplyCldbDataStartLog : Function0<String> {
    override fun invoke(): String = "applyCldbData start: "
}
