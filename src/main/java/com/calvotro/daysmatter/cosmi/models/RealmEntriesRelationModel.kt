/*
 * Stores a parent-to-child link between two ids (mainID, subID) as a Realm row that Gson can also
 * serialize, keyed by an id built as "e_<main>_<sub>". Each id setter rebuilds the key, so
 * changing either side changes which row the object maps to. Companion functions query by parent,
 * child or key, upsert, and delete. Deletes flagged isSync copy the rows out of Realm and hand
 * them to CloudPresenter.reserveList before removing them. Functions ending in InTrans need a
 * transaction already open; the others open one with executeTransaction.
 */
package com.calvotro.daysmatter.cosmi.models

import android.content.Context
import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.cldb_android.model.ClField
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import io.realm.RealmObject
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.JobLogger
import io.realm.RealmResults
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.annotations.PrimaryKey

private const val TAG = "RealmEntriesRelationModel"

@ClDataModel(customName = "MattersRelation")
open class RealmEntriesRelationModel(mainId: String? = null, subId: String? = null) : RealmObject(),
    CSBaseSyncAttribute {
    /**
     * The initializer uses the raw nullable arguments, so the no-argument constructor gives
     * "e_null_null", while mainID and subID fall back to "". With ("a", "b") the key is "e_a_b".
     */
    @ClField(customName = "identifier")
    @Expose
    @SerializedName("1")
    @PrimaryKey
    var id: String = "e_${mainId}_${subId}"

    /**
     * parent
     */
    @Expose
    @SerializedName("2")
    var mainID: String = mainId ?: ""
        set(value) {
            // The backing field is stored first so that refreshId reads the new value. Property
            // initializers bypass this setter, so construction does not call refreshId.
            field = value
            refreshId(mainID, subID)
        }

    /**
     * child
     */
    @Expose
    @SerializedName("3")
    var subID: String = subId ?: ""
        set(value) {
            field = value
            refreshId(mainID, subID)
        }

    @Expose
    @SerializedName("4")
    var timeStamp: Long = System.currentTimeMillis()


    /**
     * Overwrites the primary key from both ids, e.g. "p1" and "c2" give "e_p1_c2", and logs the
     * result.
     */
    private fun refreshId(mainId: String, subId: String) {
        id = "e_$mainId" + "_$subId"
        JobLogger.log(TAG) { "refreshId: mainId:$mainId subId:$subId id:$id" }
    }

    override fun getAttributeType(): Int {
        return 1005
    }

    /**
     * Builds an unmanaged copy. Setting mainID and then subID runs refreshId twice, first giving
     * "e_<main>_" and then the full key. Copying id afterwards makes the copy keep the source key
     * even if that key does not follow the pattern.
     */
    fun generateLocalModel(): RealmEntriesRelationModel {
        return RealmEntriesRelationModel().also {
            it.mainID = mainID
            it.subID = subID
            it.id = id
            it.timeStamp = timeStamp
        }
    }

    /**
     * Builds the same field-by-field unmanaged copy as generateLocalModel.
     */
    fun generateSyncModel(): RealmEntriesRelationModel {
        return RealmEntriesRelationModel().also {
            it.mainID = mainID
            it.subID = subID
            it.id = id
            it.timeStamp = timeStamp
        }
    }

    companion object {
        /**** static query ****/
        fun getAllModels(realm: Realm): RealmResults<RealmEntriesRelationModel> {
            return realm.where(RealmEntriesRelationModel::class.java).findAll()
        }

        fun getModelsByParentId(
            realm: Realm,
            parentId: String
        ): RealmResults<RealmEntriesRelationModel> {
            return realm.where(RealmEntriesRelationModel::class.java)
                .equalTo("mainID", parentId)
                .findAll()
        }

        fun getModelsByChildId(
            realm: Realm,
            childId: String
        ): RealmResults<RealmEntriesRelationModel> {
            return realm.where(RealmEntriesRelationModel::class.java)
                .equalTo("subID", childId)
                .findAll()
        }

        /**
         * Looks up by primary key and returns null when no row matches.
         */
        fun getModelById(realm: Realm, id: String): RealmEntriesRelationModel? {
            return realm.where(RealmEntriesRelationModel::class.java)
                .equalTo("id", id)
                .findFirst()
        }

        fun saveSync(
            context: Context,
            realm: Realm,
            model: RealmEntriesRelationModel,
            isSync: Boolean
        ) {
            // Opens a transaction around the upsert.
            realm.executeTransaction { saveSyncInTrans(it, model) }
        }

        fun saveSyncInTrans(
            realm: Realm,
            model: RealmEntriesRelationModel
        ) {
            // Because id is the primary key, saving the same parent/child pair replaces the
            // existing row, including its timeStamp.
            realm.copyToRealmOrUpdate(model)
        }

        fun deleteAllModelsInTrans(context: Context, realm: Realm, isSync: Boolean) {
            val models = realm.where(RealmEntriesRelationModel::class.java).findAll()
            if (isSync) {
                // Detached copies stay readable after the managed rows are deleted just below.
                val list = realm.copyFromRealm(models)
                CloudPresenter.reserveList(context, list)
            }
            models.deleteAllFromRealm()
        }

        fun deleteModelByEntryId(
            context: Context,
            realm: Realm,
            id: String,
            isSync: Boolean
        ) {
            // Matches rows where the entry is either the parent or the child, so every link
            // touching it is removed.
            val models = realm.where(RealmEntriesRelationModel::class.java).equalTo("mainID", id).or().equalTo("subID", id).findAll()
            // When nothing matches, no transaction is opened.
            if (models.size > 0) {
                realm.executeTransaction {
                    if (isSync) {
                        // The copy must be taken before the delete, while the rows still exist.
                        CloudPresenter.reserveList(context, it.copyFromRealm(models))
                    }
                    models.deleteAllFromRealm()
                }
            }
        }

        /**
         * Matches the key, so it removes at most one row; it does nothing if the key is absent.
         */
        fun deleteModelByModelIdInTrans(realm: Realm, id: String) {
            val models = realm.where(RealmEntriesRelationModel::class.java).equalTo("id", id).findAll()
            models.deleteAllFromRealm()
        }

        fun deleteModelByModelId(
            context: Context,
            realm: Realm,
            id: String,
            isSync: Boolean
        ) {
            realm.executeTransaction { deleteModelByModelIdInTrans(it, id) }
        }

    }

    override fun toString(): String {
        return "RealmEntriesRelationModel(id='$id', mainID='$mainID', subID='$subID', timeStamp=$timeStamp)"
    }

}
