/*
 * Connects a schema-driven commit format with local storage. Incoming ClCommitData is applied by
 * applyCldbData. Relation commits go into a Room relation database. Other commits become local
 * model objects through reflection and are saved through LocalDbController, while remote-value
 * models are sent to VirtualRemoteValueController. Outgoing changes take the reverse path:
 * modelToCommitData compares models with their stored versions to build ClCommitEntity lists, and
 * saveLocalData also records the relation commits locally before returning them as JSON. Values
 * cross between the two sides through commitDataToLocalValue and localValueToCommitData.
 */
package com.calvotro.cldb_android

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calvotro.cldb_android.data.dao.ClVirtualRelationDao
import com.calvotro.cldb_android.data.db.ClVirtualLayerDatabase
import com.calvotro.cldb_android.model.ClCommitData
import com.calvotro.cldb_android.model.ClCommitEntity
import com.calvotro.cldb_android.model.ClDataEntity
import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.cldb_android.model.ClModel
import com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue
import com.calvotro.cldb_android.model.ClVirtualRelation
import com.calvotro.cldb_android.model.ClVirtualSchema
import com.calvotro.cldb_android.model.getClFieldName
import com.calvotro.cldb_android.utils.CLLogHelper
import com.calvotro.cldb_android.utils.toBoolean
import com.calvotro.cldb_android.utils.toInt
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * By default the relation database is a Room database named relation.db, built from the
 * application. Both the relation DAO and the remote-value DAO are reached through it.
 */
class ClVirtualLayer(
    context: Application,
    appSchemaJson: String,
    remoteSchemaJson: String,
    val localDbController: LocalDbController,
    val relationDatabase: ClVirtualLayerDatabase = createRelationDatabase(context)
    ) {
    val TAG = "ClVirtualLayer"
    val schemaModel = ClVirtualSchema.fromJson(appSchemaJson)
    /**
     * The app schema must contain a model of type MODEL_TYPE_RELATION, or construction throws.
     * Every relation commit is read and written with this schema.
     */
    val relationSchema = schemaModel.model.firstOrNull { it.type == MODEL_TYPE_RELATION }!!
    private val remoteValueSchemaModel = ClVirtualSchema.fromJson(remoteSchemaJson)
    /**
     * Only the first model of the remote schema is used; construction throws if that schema lists
     * no models.
     */
    val remoteValueSchema = remoteValueSchemaModel.model[0]
    /**
     * Receives this instance while it is still being constructed. The controller reaches
     * relationDatabase only through its dao getter, and that property is set before this line
     * runs.
     */
    val virtualRemoteValueController: UserModelController = VirtualRemoteValueController(this)
    /**
     * serializeNulls keeps null entries as JSON null in saveLocalData's output and in Json
     * attribute serialization, instead of dropping them.
     */
    val gson = GsonBuilder()
        .serializeNulls()
        .create()
    /**
     * Asks the database for the DAO on every access instead of caching it.
     */
    val relationDao: ClVirtualRelationDao
        get() = relationDatabase.clVirtualRelationDao()

    companion object {
        const val MODEL_TYPE_RELATION = 100000
        const val MODEL_TYPE_REMOTE_VALUE = 1000000
        // Upper bound on how many relation ids go into one findUnAppliedRelationById call.
        const val RELATION_QUERY_BATCH_SIZE = 600
        // Relation fields that localToClCommitEntity always writes into relation commits. This
        // lets a relation be matched by its type and both ends even when nothing else changed or
        // it is being deleted.
        private val RELATION_BUSINESS_KEY_FIELDS = linkedSetOf(
            "leftModelID",
            "modelType",
            "rightModelID"
        )

        // Uses TRUNCATE journaling on low-RAM devices or when no ActivityManager is available, and
        // write-ahead logging on all other devices.
        private fun createRelationDatabase(application: Application): ClVirtualLayerDatabase =
            Room.databaseBuilder(
                context = application,
                klass = ClVirtualLayerDatabase::class.java,
                name = "relation.db"
            ).apply {
                val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                setJournalMode(
                    if (activityManager == null || activityManager.isLowRamDevice) {
                        RoomDatabase.JournalMode.TRUNCATE
                    } else {
                        RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
                    }
                )
            }.build()
    }

    /**
     * Returns null only when the commit list itself is null. Otherwise it returns the distinct
     * non-null model ids of relation commits in first-seen order; for example, ids r1, r2, r1 give
     * [r1, r2].
     */
    private fun getRelationIdListFromCommit(data: ClCommitData): List<String>? {
        return data.commits
            ?.asSequence()
            ?.filter { commit ->
                commit.model_type == MODEL_TYPE_RELATION.toString() && commit.model_id != null
            }
            ?.map { it.model_id }
            ?.filterNotNull()
            ?.distinctBy { it }
            ?.toList()
    }

    /**
     * A relation is identified by modelType plus both end ids. saveRelationFromCommitData skips a
     * relation if any of the three is null or empty.
     */
    private fun hasCompleteBusinessKey(virtualRelation: ClVirtualRelation): Boolean {
        return !virtualRelation.modelType.isNullOrEmpty()
                && !virtualRelation.leftModelID.isNullOrEmpty()
                && !virtualRelation.rightModelID.isNullOrEmpty()
    }

    /**
     * True only for a ClVirtualRelation checked against the relation schema, and only for the
     * three business key fields. It makes localToClCommitEntity include those fields whatever the
     * deletion or change state.
     */
    private fun shouldAlwaysIncludeRelationBusinessKey(
        model: Any,
        modelSchema: ClModel,
        clFieldName: String?
    ): Boolean {
        return model is ClVirtualRelation
            && modelSchema.type == MODEL_TYPE_RELATION
            && RELATION_BUSINESS_KEY_FIELDS.contains(clFieldName)
    }


    /**
     * Applies one batch of incoming commits. Relation commits are stored first, so their rows
     * already exist when they are read back at the end. Next, models are built; remote values are
     * saved or deleted through the remote value controller; and the whole map goes to
     * localDbController, in its transaction variant if requested. Last, the unapplied relation
     * rows for this batch's relation ids are loaded and applied through saveRelation, with the
     * same isTransaction choice.
     */
    suspend fun applyCldbData(data: ClCommitData, isTransaction: Boolean = false) {
        CLLogHelper.debugLog(TAG, {
            "applyCldbData2: saving relations from commit data"
        })
        saveRelationFromCommitData(data)
        CLLogHelper.debugLog(TAG, {
            "applyCldbData3: save relation completed"
        })
        val modelMap = getLocalModelFromCommit(data)
        CLLogHelper.debugLog(TAG, {
            "applyCldbData4: save ${modelMap.size} models"
        })
        saveUserModel(modelMap)
        CLLogHelper.debugLog(TAG, {
            "applyCldbData5: saving models"
        })
        if (isTransaction) {
            localDbController.saveModelInTransaction(modelMap)
        } else {
            localDbController.saveModel(modelMap)
        }
        CLLogHelper.debugLog(TAG, {
            "applyCldbData6: models saved"
        })
        val relationIds = getRelationIdListFromCommit(data)
        // This is null only when data.commits is null. An empty id list carries on and ends at
        // saveRelation's empty-list return.
        if (relationIds == null) {
            CLLogHelper.debugLog(TAG, {
                "applyCldbData8: applyCldbData completed"
            })
            return
        }
        CLLogHelper.debugLog(TAG, {
            "applyCldbData7: update ${relationIds.size} relations"
        })
        val relation = getLocalRelationModelByIdList(relationIds)
        saveRelation(relation,isTransaction)
        CLLogHelper.debugLog(TAG, {
            "applyCldbData8: applyCldbData completed"
        })
    }

    /**
     * Converts a commit value into the form a local model field holds. Dates arrive in seconds and
     * become epoch milliseconds, e.g. 1.5 becomes 1500L. Json keeps strings as they are and
     * serializes anything else with gson. Integer types truncate any Number to Int, e.g. 3.0
     * becomes 3. URI and String use toString, and unknown types pass through unchanged. A failed
     * cast, such as a Date that is not a Number, is logged and yields null instead of throwing.
     */
    fun commitDataToLocalValue(aType: String, value: Any?): Any? {
        return try {
            when (value) {
                null -> null
                else -> when (aType) {
                    "Date" -> ((value as Number).toDouble() * 1000).toLong()
                    "Json" -> {
                        when (value) {
                            is String -> value
                            else -> gson.toJson(value)
                        }
                    }
                    "Boolean" -> value.toBoolean()
                    "Integer 16", "Integer 24", "Integer 32" -> (value as Number).toInt()
                    "URI", "String" -> value.toString()
                    else -> value
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "commitDataToLocalValue error: aType:$aType, value: $value", e)
            null
        }

    }

    suspend fun deleteAllData(deleteLocalRelation: Boolean = false, deleteAllUsers:Boolean = false) {
        localDbController.deleteAllLocalData(deleteLocalRelation,deleteAllUsers)
    }

    suspend fun deleteAllVirtualRemoteValue() {
        virtualRemoteValueController.deleteAllModels()
    }

    /**
     * 从 ClCommitData 中获取 local 的 model，但是没保存
     */
    suspend fun getLocalModelFromCommit(data: ClCommitData): Map<Any, Boolean> {
        // Builds, without saving, a map from each local model to whether its commit is a deletion
        // (commit_type 0). Relation commits are skipped because saveRelationFromCommitData handles
        // them. An ordinary commit finds its schema by model type, then reuses the stored model or
        // generates a new one. A remote-value commit reuses the stored value found by token or
        // creates one. Commits with no matching schema, no model id or no obtainable local model
        // are left out.
        val map = mutableMapOf<Any, Boolean>()
        CLLogHelper.debugLog(TAG, {
            "getLocalModelFromCommit2: start processing commits from data: $data"
        })
        // Counts only non-relation commits; the timing logs below fire for the first such commit
        // only.
        var processedCount = 0
        for (commit in data.commits.orEmpty()) {
            if (commit.model_type == MODEL_TYPE_RELATION.toString()) {
                continue
            }
            processedCount++
            val start = System.nanoTime()
            val isDeleted = commit.commit_type == 0
            val modeType = commit.model_type
            val isVirtualRemoteValue = modeType == MODEL_TYPE_REMOTE_VALUE.toString()
            // A commit whose type matches no schema model gives a null model and is skipped below.
            val model = if (!isVirtualRemoteValue) {
                schemaModel.model.firstOrNull { it.type.toString() == modeType }
            } else {
                remoteValueSchema
            }
            if (processedCount == 1) {
                CLLogHelper.debugLog(TAG, {
                    "(${model?.name})getLocalModelFromCommit4.1: ${System.nanoTime() - start}ns"
                })
            }
            if (model != null) {
                val modelId = commit.model_id ?: continue
                val localModel: Any? = if (isVirtualRemoteValue) {
                    virtualRemoteValueController.getUserModelById(modelId) ?: ClSyncVirtualRemoteValue(
                        modelId
                    )
                } else {
                    localDbController.findModelByName(model.name, modelId)
                        ?: localDbController.generateLocalModelByName(
                            modelName = model.name
                        )
                }
                if (processedCount == 1) {
                    CLLogHelper.debugLog(TAG, {
                        "getLocalModelFromCommit4.2: ${System.nanoTime() - start}ns"
                    })
                }
                if (localModel != null) {
                    // The model returned is the same instance, now filled from the commit's data.
                    val newLocalModel = setLocalModelByCommit(localModel, model, commit)
                    map[newLocalModel] = isDeleted
                }
            }
            if (processedCount == 1) {
                CLLogHelper.debugLog(TAG, {
                    "(${model?.name})getLocalModelFromCommit4.3: ${System.nanoTime() - start}ns"
                })
            }
        }
        CLLogHelper.debugLog(TAG, {
            "getLocalModelFromCommit5: save ${map.size} localModel"
        })
        return map
    }

    suspend fun getLocalRelationModel(): List<LocalRelation> {
        // Rows whose relation type has no relationship in the schema are dropped by
        // toLocalRelation.
        val waitingApplyList = relationDao.findAllUnAppliedRelation()
        return waitingApplyList.mapNotNull { it.toLocalRelation(schemaModel) }
    }

    suspend fun getLocalRelationModelByIdList(idList: List<String>): List<LocalRelation> {
        if (idList.isEmpty()) return emptyList()
        val result = mutableListOf<LocalRelation>()
        val distinctIds = idList.distinct()
        // Ids are deduplicated and then queried in chunks of RELATION_QUERY_BATCH_SIZE; for
        // example, 1300 distinct ids become batches of 600, 600 and 100. Results are concatenated
        // in batch order, and rows whose type is missing from the schema are dropped.
        distinctIds.chunked(RELATION_QUERY_BATCH_SIZE).forEachIndexed { index, idBatch ->
            CLLogHelper.debugLog(TAG, {
                "applyCldbData(${index}):p: $idBatch, by${distinctIds.size}"
            })
            result.addAll(
                relationDao.findUnAppliedRelationById(idBatch).mapNotNull {
                    it.toLocalRelation(schemaModel)
                }
            )
        }
        return result
    }

    suspend fun getVirtualRemoteValue(
        userId: String,
        clSlotId: String,
        categlySchemaId: String,
        numberId: String,
    ): ClSyncVirtualRemoteValue? {
        return virtualRemoteValueController.getUserModel(
            userId, clSlotId, categlySchemaId, numberId
        )
    }

    /**
     * Builds one commit for a model, or null when a non-deleting commit would carry no data.
     * commit_type is 0 for a deletion, 2 when oldModel exists and 1 otherwise. Fields are picked
     * by reflection. The identifier field and relation business keys are always included. A
     * deletion includes nothing else, a new model includes every field, and an update includes
     * only fields that differ from oldModel. Each picked field that maps to a schema attribute is
     * stored under that attribute's aid, after conversion by localValueToCommitData.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T:Any> localToClCommitEntity(model:T, modelSchema: ClModel, oldModel: T?, isDeleted: Boolean = false): ClCommitEntity? {
        val dataMap = mutableMapOf<String, Any?>()
        val dataEntity = ClDataEntity(dataMap)
        val commitType = if (isDeleted) {
            0
        } else if (oldModel != null) {
            2
        } else {
            1
        }
        val modelType = modelSchema.type
        val attributes = modelSchema.attributes
        val identifier = modelSchema.identifier
        // The identifier entry is the aid of the attribute named by tid, as a string. It is null
        // if tid names no attribute.
        val identifierValue = modelSchema.attributes[modelSchema.tid]?.aid?.toString()
        val schemaVerson = modelSchema.schema_version.toString()
        var modelId: String? = null
        val modelIdFieldNames = localDbController.getModelRealClass(model).declaredFields
            .filter {
                val clFieldName = it?.getClFieldName()
                val isMatch = if (clFieldName == identifier) {
                    // Records the identifier value as a side effect of filtering; it becomes the
                    // commit's model_id.
                    modelId = localDbController.getModelField(model, it) as String?
                    true
                } else {
                    if (shouldAlwaysIncludeRelationBusinessKey(model, modelSchema, clFieldName)) {
                        true
                    } else if (isDeleted) {
                        false
                    } else if (oldModel == null) {
                        true
                    } else {
                        // Compares old and new values by equality. For example, a title changed
                        // from "a" to "b" is included, while an unchanged one is not.
                        localDbController.getModelField(oldModel, it) != localDbController.getModelField(model, it) // 发生变化
                    }
                }
                isMatch
            }
        // 处理所有字段
        modelIdFieldNames.forEach { field ->
            val attribute = attributes[field?.getClFieldName()] ?: return@forEach
            val aType = attribute.atype
            val fieldValue = localDbController.getModelField(model, field)
            dataMap[attribute.aid.toString()] = localValueToCommitData(aType, fieldValue)
        }
        if (isDeleted == false && dataMap.isEmpty()) {
            return null
        }

        val commit = ClCommitEntity(
            commit_type = commitType, // 提交类型
            data = dataEntity,            // 数据内容
            identifier =  identifierValue,   // 模型 identifier 的属性号
            model_id = modelId ?: UUID.randomUUID().toString(),        // 模型 identifier 的值
            model_type = modelType.toString(),           // 模型类型
            schema_version = schemaVerson  // 方案版本号
        )
        return commit
    }

    /**
     * Inverse of commitDataToLocalValue. Long dates in milliseconds become seconds, e.g. 1500L
     * becomes 1.5. Json strings starting with '[' are parsed into a List and other strings into a
     * Map; the raw string is kept if parsing fails or yields null. Booleans go through the toInt
     * helper. Everything else, including values whose runtime type does not fit the branch, passes
     * through unchanged, and null stays null.
     */
    fun localValueToCommitData(aType: String, fieldValue: Any?): Any? {
        return if (fieldValue != null) {
            when (aType) {
                "Date" -> {
                    if (fieldValue is Long) {
                        fieldValue.toDouble() / 1000.0
                    } else {
                        fieldValue
                    }
                }
                "Json" -> {
                    if (fieldValue is String) {
                        // 如果是json字符串, 尝试转换为json
                        if (fieldValue.firstOrNull() == '[') {
                            try {
                                gson.fromJson(fieldValue, List::class.java)
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                                CLLogHelper.errorLog("GSON", "fromJson error: json:$fieldValue ",e)
                                fieldValue
                            }
                        } else {
                            (try {
                                gson.fromJson(fieldValue, Map::class.java)
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                                CLLogHelper.errorLog("GSON", "fromJson error: json:$fieldValue ",e)
                                null
                            }) ?: fieldValue
                        }
                    } else {
                        fieldValue
                    }
                }
                "Boolean" -> {
                    if (fieldValue is Boolean) {
                        fieldValue.toInt()
                    } else {
                        fieldValue
                    }
                }
                else -> fieldValue
            }
        } else {
            null
        }
    }

    /**
     * Turns relations and models into commits. Each relation is looked up by its business key.
     * With no stored row it produces a new or delete commit. Otherwise every stored row with that
     * key yields a commit that carries the incoming deletion fields under the row's own modelID,
     * compared against that row. A model's schema is found by its ClDataModel customName, else its
     * class simple name; remote values use remoteValueSchema. Deleting a model also emits delete
     * commits for relations found by its id. Returns null, not an empty list, when nothing
     * changed.
     */
    suspend fun modelToCommitData(
        modelSchema: ClVirtualSchema,
        models: List<Any>? = null,
        relations: List<ClVirtualRelation>? = null,
        isDeleted: Boolean = false
    ): List<ClCommitEntity>? {

        val commits = mutableListOf<ClCommitEntity>()
        relations?.forEach { virtualRelation ->
            val existingRelations = relationDao.findRelationByModels(
                modelType = virtualRelation.modelType,
                leftModelID = virtualRelation.leftModelID,
                rightModelID = virtualRelation.rightModelID
            )
            if (existingRelations.isEmpty()) {
                val commitDataEntity = localToClCommitEntity(
                    model = virtualRelation,
                    modelSchema = relationSchema,
                    isDeleted = isDeleted,
                    oldModel = null
                )
                if (commitDataEntity != null) commits.add(commitDataEntity)
            } else {
                existingRelations.forEach { existingRelation ->
                    val commitDataEntity = localToClCommitEntity(
                        model = existingRelation.copy(
                            relationshipDeletedAt = virtualRelation.relationshipDeletedAt,
                            relationshipIsDeleted = virtualRelation.relationshipIsDeleted
                        ).also { it.modelID = existingRelation.modelID },
                        modelSchema = relationSchema,
                        oldModel = existingRelation,
                        isDeleted = isDeleted
                    )
                    if (commitDataEntity != null) commits.add(commitDataEntity)
                }
            }
        }
        models?.forEach { changedModel ->
            // 获取modelSchema
            val modelSchema = if (changedModel !is ClSyncVirtualRemoteValue) {
                // Falls back to the class name when the annotation is absent or its customName is
                // null or empty.
                val modelName = changedModel.javaClass.getAnnotation(ClDataModel::class.java)?.customName.let { customName ->
                    if (customName.isNullOrEmpty()) {
                        changedModel::class.simpleName // 默认为类名
                    } else {
                        customName
                    }
                }
                modelSchema.model.firstOrNull {
                    it.name == modelName
                }
            } else {
                remoteValueSchema
            }
            CLLogHelper.debugLog(TAG, {
                "applyCldbData3.1:$changedModel tid:${changedModel.toString()}"
            })
            if (modelSchema != null) {
                // 获取原始模型
                val localModel = localDbController.findModel(changedModel)
                val commitDataEntity = localToClCommitEntity(
                    model = changedModel,
                    modelSchema = modelSchema,
                    oldModel = localModel,
                    isDeleted = isDeleted
                )
                if (commitDataEntity != null) {
                    commits.add(commitDataEntity)
                }
                if (isDeleted) {
                    // Reads the identifier by reflection. A model with no field named for the
                    // identifier emits no relation delete commits.
                    val field = changedModel.javaClass.declaredFields.firstOrNull {
                        it.getClFieldName() == modelSchema.identifier
                    }
                    if (field != null) {
                        field.isAccessible = true
                        val modelId = field.get(changedModel)?.toString() ?: ""
                        val deletedRelations = relationDao.findRelationByChildId(modelId)
                        deletedRelations.forEach { deletedRelation ->
                            val deletedCommitDataEntity = localToClCommitEntity(
                                model = deletedRelation,
                                modelSchema = relationSchema,
                                oldModel = null,
                                isDeleted = true
                            )
                            if (deletedCommitDataEntity != null) {
                                commits.add(deletedCommitDataEntity)
                            }
                        }
                    }
                }
            }
        }
        if (commits.isEmpty()) return null
        return commits
    }


    fun observeVirtualRemoteValueByCategory(
        userId: String,
        slotId: String,
        categoryId: String
    ): Flow<List<ClSyncVirtualRemoteValue>> {
        return virtualRemoteValueController.observeModelFlowByCategory(
            userId, slotId, categoryId
        )
    }

    suspend fun runIntrans(block: suspend () -> Unit) {
        localDbController.runInTransaction(block)
    }

    /**
     * Applies every unapplied relation row, not only those from one commit batch, and always
     * outside a transaction.
     */
    suspend fun saveAllUnAppliedRelation() {
        val allUnAppliedRelation = getLocalRelationModel()
        saveRelation(allUnAppliedRelation)
    }

    /**
     * Records local changes as commits. LocalRelations that fail conversion are dropped. Relation
     * commits are written to the relation database just like incoming ones, and the whole commit
     * list is returned as JSON. Returns an empty string when nothing produced a commit.
     */
    suspend fun saveLocalData(
        models: List<Any>? = null,
        relations: List<LocalRelation>? = null,
        isDeleted: Boolean = false
    ): String {
        val localRelation = relations?.mapNotNull {
            it.toVirtualRelation(schemaModel)
        }
        val allVirtualRemoteValue = modelToCommitData(
            modelSchema = schemaModel,
            models = models,
            relations = localRelation,
            isDeleted = isDeleted,
        ) ?: return ""
        saveRelationFromCommitData(allVirtualRemoteValue)
        return gson.toJson(allVirtualRemoteValue)
    }

    /**
     * 同步处理 relation
     */
    suspend fun saveRelationFromCommitData(data: ClCommitData) {
        // A null commit list is ignored.
        val list = data.commits ?: return
        saveRelationFromCommitData(list)
    }


    /**
     * Handles only remote-value entries: those flagged false are saved in one batch, and those
     * flagged true are deleted by key. Other models in the map are left to localDbController.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveUserModel(modelMap: Map<Any,Boolean>) {
        val saveMap = modelMap.filterKeys { it is ClSyncVirtualRemoteValue }
        virtualRemoteValueController.saveUserModel(saveMap.filterValues { it == false }
            .keys.map {
                (it  as ClSyncVirtualRemoteValue)
            }
        )
        virtualRemoteValueController.deleteUserModel(saveMap.filterValues { it == true }
            .keys.map {
                (it  as ClSyncVirtualRemoteValue)
            }
        )
    }

    /**
     * Copies commit data into localModel in place and returns the same instance. Only attributes
     * whose aid appears as a key in the commit data are touched, so absent keys leave fields
     * unchanged and keys holding null set null. Values are converted by commitDataToLocalValue; a
     * field that rejects its value is logged and left as it was. Finally, the field whose Java
     * name equals the schema identifier receives commit.model_id.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T: Any> setLocalModelByCommit(localModel: T, modelSchema: ClModel, commit: ClCommitEntity): T {
        //① 获取提交数据
        val dataA = commit.data?.a

        // 遍历所有字段，为字段赋值
        val modelFields = localModel.javaClass.declaredFields

        modelSchema.attributes.forEach { attributeMap ->
            // 首先找到对应的字段
            val modelField = modelFields.firstOrNull {
                it.getClFieldName() == attributeMap.key
            }
            // 字段存在
            if (modelField != null) {
                val aid = attributeMap.value.aid.toString()
                if (dataA?.containsKey(aid) == true) {
                    modelField.isAccessible = true
                    var dataValue = dataA[aid]

                    if (dataValue != null) {
                        dataValue = commitDataToLocalValue(aType = attributeMap.value.atype, value = dataValue)
                    }
                    try {
                        modelField.set(localModel, dataValue)
                    } catch (e: Exception) {
                        CLLogHelper.errorLog(TAG, "setLocalModelByCommit error: commit:$commit dataValue:$dataValue", e)
                    }
                }
            }
        }
        // 设置id
        modelFields.firstOrNull {
            it.name == modelSchema.identifier
        }?.let { modelField ->
            modelField.isAccessible = true
            modelField.set(localModel, commit.model_id)
        }
        return localModel
    }

    /**
     * Applies stored relations through localDbController, then settles each relation row that call
     * reports back. Rows are matched by clVirtualRelationId and handled once per business key. The
     * shared status of all rows with that key decides the outcome: status 0 rows are rewritten
     * with status 2, and status 1 rows are deleted. A key with no stored rows is skipped.
     */
    private suspend fun saveRelation(list: List<LocalRelation>, isTransaction: Boolean = false) {
        if (list.isEmpty()) return
        val insertedModelIds = if (!isTransaction) {
            localDbController.saveRelation(list)
        } else {
            localDbController.saveRelationInTransaction(list)
        }
        val processedKeys = LinkedHashSet<String>()
        insertedModelIds.forEach { modelId ->
            val localRelation = list.firstOrNull { it.clVirtualRelationId == modelId } ?: return@forEach
            val virtualRelation = localRelation.toVirtualRelation(schemaModel) ?: return@forEach
            val businessKey =
                "${virtualRelation.modelType}|${virtualRelation.leftModelID}|${virtualRelation.rightModelID}"
            if (!processedKeys.add(businessKey)) return@forEach
            val existingRelations =
                relationDao.findRelationByModels(
                    modelType = virtualRelation.modelType,
                    leftModelID = virtualRelation.leftModelID,
                    rightModelID = virtualRelation.rightModelID
                )
            if (existingRelations.isEmpty()) return@forEach
            // Takes the status only when every non-null status agrees, e.g. [1, 1] gives 1.
            // Otherwise it uses the first row's status, so [0, 1] acts as 0.
            val targetStatus = existingRelations.mapNotNull { it.status }.distinct().singleOrNull()
                ?: existingRelations.firstOrNull()?.status
            when (targetStatus) {
                0 -> existingRelations.forEach { relation ->
                    relation.status = 2
                    relationDao.insertRelation(relation)
                }
                1 -> existingRelations.forEach { relation ->
                    relationDao.deleteRelationByModelID(relation.modelID)
                }
            }
        }
    }

    /**
     * Stores incoming relation commits as ClVirtualRelation rows. Each commit fills the stored row
     * with its model_id, or a new row, and sets status 1 for a delete commit (commit_type 0) or 0
     * otherwise. Relations without a complete business key are logged and skipped. If no row
     * shares the key, the relation is inserted. Otherwise its values are written to every row with
     * that key, plus its own id; for example, stored rows A and B with incoming C give three
     * writes of C's data under ids A, B and C.
     */
    suspend fun saveRelationFromCommitData(list: List<ClCommitEntity>) {
        val schema = schemaModel.model.firstOrNull { it.type == MODEL_TYPE_RELATION }!!
        val relations = list
            .filter { it.model_type == MODEL_TYPE_RELATION.toString() }
            .map { commit ->
                val status = if (commit.commit_type == 0) 1 else 0
                val modelId = commit.model_id.toString()
                setLocalModelByCommit(
                    localModel = relationDao.findRelation(modelId)
                        ?: ClVirtualRelation().apply {
                            modelID = modelId
                        },
                    modelSchema = schema,
                    commit = commit
                ).apply { this.status = status }
            }
        relations.forEach { relation ->
            if (!hasCompleteBusinessKey(relation)) {
                CLLogHelper.errorLog(
                    TAG,
                    "saveRelationFromCommitData skip relation commit without business key: modelId=${relation.modelID}"
                )
                return@forEach
            }
            val existingRelations =
                relationDao.findRelationByModels(
                    modelType = relation.modelType,
                    leftModelID = relation.leftModelID,
                    rightModelID = relation.rightModelID
                )
            if (existingRelations.isEmpty()) {
                relationDao.insertRelation(relation)
                return@forEach
            }
            val relationsToUpdate =
                if (existingRelations.any { it.modelID == relation.modelID }) {
                    existingRelations
                } else {
                    existingRelations + relation
                }
            relationsToUpdate.forEach { currentRelation ->
                relationDao.insertRelation(
                    relation.copy().apply {
                        modelID = currentRelation.modelID
                    }
                )
            }
        }
    }

}
