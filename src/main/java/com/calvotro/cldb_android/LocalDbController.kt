package com.calvotro.cldb_android

import java.lang.reflect.Field

/**
 * The app's local store, which the virtual layer reads models from and applies commits to.
 * In a model map the value true marks a model to delete.
 */
interface LocalDbController {
    suspend fun findModel(model: Any): Any?

    suspend fun findModelByName(name: String, modelId: String): Any?

    suspend fun generateLocalModelByName(modelName: String): Any?

    fun getModelRealClass(model: Any): Class<*>

    fun getModelField(model: Any, field: Field): Any?

    suspend fun saveModel(modelMap: Map<Any, Boolean>)

    suspend fun saveModelInTransaction(modelMap: Map<Any, Boolean>)

    /**
     * Applies the relations; returns the ids of the synced relations that were applied.
     */
    suspend fun saveRelation(list: List<LocalRelation>): List<String?>

    suspend fun saveRelationInTransaction(list: List<LocalRelation>): List<String?>

    suspend fun runInTransaction(block: suspend () -> Unit)

    /**
     * Empties the local store of synced models unless keepLocalDb, and deletes their local files
     * unless keepLocalFile.
     */
    suspend fun deleteAllLocalData(keepLocalDb: Boolean, keepLocalFile: Boolean)
}
