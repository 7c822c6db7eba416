/*
 * Supplies a debug message with the relation id count, read at call time.
 */
package com.calvotro.cldb_android

internal class ApplyCldbDataRelationIdListSizeLog(
    private val relationIdList: List<String>
) : Function0<String> {
    override fun invoke(): String = "applyCldbData relationIdList size = ${relationIdList.size}"
}
