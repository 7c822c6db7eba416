/*
 * Supplies a debug message reporting the size of the resulting model map.
 */
package com.calvotro.cldb_android

internal class GetLocalModelFromCommitResultLog(
    private val result: Map<Any, Boolean>
) : Function0<String> {
    override fun invoke(): String =
        "getLocalModelFromCommit end result:${result.size} ========="
}
