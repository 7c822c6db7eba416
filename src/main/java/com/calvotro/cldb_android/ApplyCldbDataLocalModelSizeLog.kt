/*
 * Supplies a debug message reporting how many entries the local model map holds.
 */
package com.calvotro.cldb_android

internal class ApplyCldbDataLocalModelSizeLog(
    private val localModelList: Map<Any, Boolean>
) : Function0<String> {
    /**
     * The count is read when the message is built, not when the object is created.
     */
    override fun invoke(): String =
        "applyCldbData: localModelList size = ${localModelList.size} !!!!!"
}
