/*
 * Supplies a debug message with the commit count; commitData.commits must be non-null when
 * invoked.
 */
package com.calvotro.cldb_android

import com.calvotro.cldb_android.model.ClCommitData

internal class GetLocalModelFromCommitStartLog(
    private val commitData: ClCommitData
) : Function0<String> {
    override fun invoke(): String =
        "getLocalModelFromCommit start commits!!.size: ${commitData.commits!!.size} ========="
}
