/*
 * Supplies a debug message with the nanoseconds elapsed since startNano, measured at invocation.
 */
package com.calvotro.cldb_android

internal class GetLocalModelFromCommitTimeLog(
    private val startNano: Long
) : Function0<String> {
    override fun invoke(): String =
        "getLocalModelFromCommit localModel - ${System.nanoTime() - startNano}"
}
