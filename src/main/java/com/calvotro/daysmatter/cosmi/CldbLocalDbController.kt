/*
 * Lookups open a short-lived Realm from the default instance's configuration, find the row by the
 * model's schema name and id, and convert it to the synced class. Writes go through
 * LocalRealmDataSource, either in one transaction per call or, while runInTransaction runs, in the
 * single transaction it keeps in realmForCldbInTrans. The InTransaction saves fall back to the
 * plain ones when that field is null. deleteAllLocalData clears image files and Realm rows as its
 * flags ask.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.cldb_android.LocalDbController
import com.calvotro.cldb_android.LocalRelation
import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import com.calvotro.daysmatter.cosmi.models.syncDatas.SyncAttributeCategory
import com.calvotro.daysmatter.cosmi.models.syncDatas.SyncAttributeDefaultCategory
import com.calvotro.daysmatter.cosmi.models.syncDatas.SyncAttributeEvent
import com.calvotro.daysmatter.cosmi.models.syncDatas.SyncAttributeImage
import io.realm.Realm
import io.realm.kotlin.executeTransactionAwait
import java.io.File
import java.lang.reflect.Field

/**
 * The app's local store for cldb. Models are read out of Realm as the synced classes the schema
 * names (@ClDataModel), and the commits cldb hands back are written into Realm through
 * LocalRealmDataSource.
 */
class CldbLocalDbController(
    private val context: Context,
    private val localRealmDataSource: LocalRealmDataSource,
    activityProvider: CurrentActivityProvider
) : LocalDbController {

    /** The Realm that runInTransaction holds open while cldb applies its pages. */
    private var realmForCldbInTrans: Realm? = null

    /**
     * This is a getter, so each Realm.getInstance call takes the default instance's configuration
     * as it is at that moment.
     */
    private val configuration get() = localRealmDataSource.realmDefault.configuration

    override suspend fun findModel(model: Any): Any? {
        // A class without @ClDataModel, or one whose customName is null, has no schema name and
        // yields null.
        val name = model.javaClass.getAnnotation(ClDataModel::class.java)?.customName ?: return null
        // Each synced type gives its own key: events their event id, categories their category id,
        // images their path and relations their id. Any other type, or a null key, returns null
        // before any Realm is opened.
        val modelId = when (model) {
            is SyncAttributeEvent -> model.getEventID()
            is SyncAttributeDefaultCategory -> model.getCategoryID()
            is SyncAttributeCategory -> model.getCategoryID()
            is SyncAttributeImage -> model.getPath()
            is RealmEntriesRelationModel -> model.id
            is RealmDefaultEntriesRelationModel -> model.getId()
            else -> null
        } ?: return null
        return findModelByName(name, modelId)
    }

    /**
     * The stored model as a detached instance of its synced class, or null.
     */
    override suspend fun findModelByName(name: String, modelId: String): Any? =
        Realm.getInstance(configuration).use { realm ->
            when (name) {
                "Matter" -> CloudPresenter.toSyncEvent(RealmDateContentModel.getModelByIdManaged(realm, modelId))
                "MatterCategory" -> CloudPresenter.toSyncCategory(RealmDateCateModel.getModelById(realm, modelId))
                "DefaultCategory" -> CloudPresenter.toSyncDefaultCategory(
                    RealmDateCateModel.getModelByBuildInId(realm, CloudPresenter.mapCategoryIdToCode(modelId))
                )
                "MatterImage" -> RealmBackgroundImageModel.getModelByImageId(context, realm, modelId)
                    ?.let { CloudPresenter.toSyncImage(context, it) }
                "MattersRelation" -> RealmEntriesRelationModel.getModelById(realm, modelId)?.generateLocalModel()
                "DefaultMattersRelation" -> RealmDefaultEntriesRelationModel.getModelById(realm, modelId)
                    ?.generateLocalModel()
                else -> null
            }
        }

    /**
     * Takes the same names as findModelByName. The two relation names give Realm model classes,
     * the others give SyncAttribute classes, and an unknown name gives null.
     */
    override suspend fun generateLocalModelByName(modelName: String): Any? {
        JobLogger.log(TAG) { "generateLocalModelByName modelName: $modelName" }
        return when (modelName) {
            "Matter" -> SyncAttributeEvent()
            "MatterCategory" -> SyncAttributeCategory()
            "DefaultCategory" -> SyncAttributeDefaultCategory()
            "MatterImage" -> SyncAttributeImage()
            "MattersRelation" -> RealmEntriesRelationModel()
            "DefaultMattersRelation" -> RealmDefaultEntriesRelationModel()
            else -> null
        }
    }

    override fun getModelRealClass(model: Any): Class<*> {
        JobLogger.log(TAG) { "getModelRealClass model:$model" }
        return model.javaClass
    }

    /**
     * Made accessible first so that private fields of the models can be read too.
     */
    override fun getModelField(model: Any, field: Field): Any? {
        field.isAccessible = true
        return field.get(model)
    }

    /**
     * Writes each model (deleting those marked true) in a transaction of its own, one after the
     * other.
     */
    override suspend fun saveModel(modelMap: Map<Any, Boolean>) {
        // Each entry gets its own transaction, so a failure on a later model leaves the earlier
        // ones committed.
        for ((model, isDelete) in modelMap) {
            localRealmDataSource.realmDefault.executeTransactionAwait { realm ->
                localRealmDataSource.syncModel(realm, model, isDelete)
            }
        }
    }

    /**
     * Inside runInTransaction the models go into its open transaction; elsewhere as saveModel.
     */
    override suspend fun saveModelInTransaction(modelMap: Map<Any, Boolean>) {
        // No transaction is opened here. The writes commit or roll back with the one
        // runInTransaction holds.
        val realm = realmForCldbInTrans ?: return saveModel(modelMap)
        JobLogger.log(TAG) { "saveModelInTransaction start: ${modelMap.size}" }
        for ((model, isDelete) in modelMap) {
            localRealmDataSource.syncModel(realm, model, isDelete)
        }
        JobLogger.log(TAG) { "saveModelInTransaction end: ${modelMap.size} realmForCldbInTrans：${realm.configuration.path}" }
    }

    /**
     * All relations share one transaction. Relations for which applyRelation returns null are left
     * out, so three inputs with one null give two ids.
     */
    override suspend fun saveRelation(list: List<LocalRelation>): List<String?> {
        val handled = ArrayList<String?>()
        localRealmDataSource.realmDefault.executeTransactionAwait { realm ->
            handled.addAll(applyRelations(realm, list))
        }
        return handled
    }

    override suspend fun saveRelationInTransaction(list: List<LocalRelation>): List<String?> {
        // Same fallback as saveModelInTransaction. Inside runInTransaction the handled ids come
        // straight from the shared transaction.
        val realm = realmForCldbInTrans ?: return saveRelation(list)
        JobLogger.log(TAG) { "saveRelationInTransaction start: ${list.size}" }
        val handled = applyRelations(realm, list)
        JobLogger.log(TAG) {
            "saveRelationInTransaction end modelList.size: ${list.size} - relationHandled.size: ${handled.size}"
        }
        return handled
    }

    /** The ids of the relations that were applied. */
    private fun applyRelations(realm: Realm, list: List<LocalRelation>): List<String?> =
        list.mapNotNull { localRealmDataSource.applyRelation(realm, it) }

    /**
     * Runs the block in one write transaction, which the saves made "InTransaction" join; a failure
     * rolls it back and is rethrown.
     */
    override suspend fun runInTransaction(block: suspend () -> Unit) {
        // The field is set only while the block runs. finally clears it even on failure, so later
        // saves open their own transactions instead of joining a finished one.
        localRealmDataSource.realmDefault.cldbTransactionAwait { realm ->
            realmForCldbInTrans = realm
            try {
                block()
            } finally {
                realmForCldbInTrans = null
            }
        }
    }

    /**
     * The two flags act independently. keepLocalDb true with keepLocalFile false deletes only the
     * image files, while both false removes files and rows.
     */
    override suspend fun deleteAllLocalData(keepLocalDb: Boolean, keepLocalFile: Boolean) {
        JobLogger.log(TAG) { "deleteAllLocalData start: keepLocalDb:$keepLocalDb keepLocalFile:$keepLocalFile" }
        if (!keepLocalFile) {
            // Files go first because their paths are read from the image rows that the step below
            // deletes. Images without a path are skipped.
            Realm.getInstance(configuration).use { realm ->
                RealmBackgroundImageModel.getAllModels(realm).mapNotNull { it.path }.forEach { File(it).delete() }
            }
        }
        if (keepLocalDb) {
            JobLogger.log(TAG) { "deleteAllLocalData skip local realm clear because keepLocalDb is true" }
            return
        }
        // All five tables are cleared in one transaction, so either every table is emptied or none
        // is.
        localRealmDataSource.realmDefault.executeTransactionAwait { realm ->
            realm.where(RealmDateContentModel::class.java).findAll().deleteAllFromRealm()
            realm.where(RealmDateCateModel::class.java).findAll().deleteAllFromRealm()
            RealmBackgroundImageModel.deleteAllModelsSyncInTrans(realm)
            realm.where(RealmEntriesRelationModel::class.java).findAll().deleteAllFromRealm()
            realm.where(RealmDefaultEntriesRelationModel::class.java).findAll().deleteAllFromRealm()
        }
    }

    companion object {
        private const val TAG = "CldbLocalDbController"
    }
}
