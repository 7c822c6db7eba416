/*
 * Supplies a debug message for one id batch, numbered from one, e.g. index 0 prints batch:1.
 */
package com.calvotro.cldb_android

internal class LocalRelationBatchLog(
    private val index: Int,
    private val batch: List<String>,
    private val uniqueModelIdList: List<String>
) : Function0<String> {
    override fun invoke(): String =
        "getLocalRelationModelByIdList batch:${index + 1}, batchSize:${batch.size}, total:${uniqueModelIdList.size}"
}
