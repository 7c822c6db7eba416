/*
 * Supplies a debug message with the schema name and the nanoseconds elapsed since startNano;
 * clModelSchema must be non-null when invoked.
 */
package com.calvotro.cldb_android

import com.calvotro.cldb_android.model.ClModel

internal class GetLocalModelFromCommitClModelEndLog(
    private val clModelSchema: ClModel?,
    private val startNano: Long
) : Function0<String> {
    override fun invoke(): String =
        "getLocalModelFromCommit end clModelSchema:${clModelSchema!!.name} - ${System.nanoTime() - startNano}"
}
