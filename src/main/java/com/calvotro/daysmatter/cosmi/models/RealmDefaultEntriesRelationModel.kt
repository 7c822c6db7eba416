/*
 * Persists a relation between a generated identifier and an event ID as a Realm row that also
 * carries serialization annotations: Gson keys "1", "2" and "3" for id, eventID and createdAt, and
 * ClField custom names for the identifier and event ID. The public getters and setters go through
 * the realmGet$ and realmSet$ overrides, which read and write the backing fields. Companion
 * helpers save and delete rows by id. The InTrans forms need an open transaction, and the others
 * open one with executeTransaction.
 */
package com.calvotro.daysmatter.cosmi.models

import android.content.Context
import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.cldb_android.model.ClField
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import io.realm.RealmObject
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.RealmEventProxy
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.annotations.PrimaryKey
import io.realm.internal.RealmObjectProxy

@ClDataModel(customName = "DefaultMattersRelation")
open class RealmDefaultEntriesRelationModel : CSBaseSyncAttribute, RealmObject(), RealmEventProxy {

    @SerializedName("1")
    @ClField(customName = "identifier")
    @field:Expose
    @PrimaryKey
    private var id: String? = null

    @SerializedName("2")
    @ClField(customName = "matterID")
    @field:Expose
    private var eventID: String? = null

    @SerializedName("3")
    @field:Expose
    private var createdAt: Long = 0

    /**
     * Each new instance gets a fresh UUID and the current time in milliseconds, after the object
     * context is injected when the instance is a RealmObjectProxy. A caller that sets only eventID
     * therefore still saves a row with a unique key.
     */
    init {
        if (this is RealmObjectProxy) { `realm$injectObjectContext`() }
        `realmSet$id`(DateEventHelper.generateUuid())
        `realmSet$createdAt`(System.currentTimeMillis())
    }

    fun setId(id: String) {
        `realmSet$id`(id)
    }

    fun getId(): String? {
        return `realmGet$id`()
    }

    fun setEventID(eventID: String?) {
        `realmSet$eventID`(eventID)
    }

    fun getEventID(): String? {
        return `realmGet$eventID`()
    }

    fun setCreatedAt(createdAt: Long) {
        `realmSet$createdAt`(createdAt)
    }

    fun getCreatedAt(): Long {
        return `realmGet$createdAt`()
    }


    override fun `realmGet$id`(): String? {
        return id
    }

    override fun `realmSet$id`(id: String?) {
        this.id = id
    }

    override fun `realmSet$createdAt`(createdAt: Long) {
        this.createdAt = createdAt
    }

    override fun `realmGet$createdAt`(): Long {
        return createdAt
    }

    override fun `realmSet$eventID`(eventID: String?) {
        this.eventID = eventID
    }

    override fun `realmGet$eventID`(): String? {
        return eventID
    }

    /**
     * Copies all three fields into a new unmanaged instance. Its init first assigns a new id and
     * time, which the copy then overwrites. generateSyncModel below builds the same copy.
     */
    fun generateLocalModel(): RealmDefaultEntriesRelationModel {
        val event = RealmDefaultEntriesRelationModel()
        event.`realmSet$id`(`realmGet$id`())
        event.`realmSet$eventID`(`realmGet$eventID`())
        event.`realmSet$createdAt`(`realmGet$createdAt`())
        return event
    }

    fun generateSyncModel(): RealmDefaultEntriesRelationModel {
        val event = RealmDefaultEntriesRelationModel()
        event.`realmSet$id`(`realmGet$id`())
        event.`realmSet$eventID`(`realmGet$eventID`())
        event.`realmSet$createdAt`(`realmGet$createdAt`())
        return event
    }

    override fun getAttributeType(): Int {
        return 1006
    }

    companion object {
        /**
         * Wraps the InTrans delete in a transaction of its own, so it must not be called from
         * inside another transaction.
         */
        fun deleteModelByModelId(context: Context, realm: Realm, id: String, sync: Boolean) {
            realm.executeTransaction { deleteModelByModelIdInTrans(it, id) }
        }

        /**
         * Deletes every row with this id, which is at most one since id is the primary key; when
         * nothing matches, nothing is deleted.
         */
        fun deleteModelByModelIdInTrans(realm: Realm, id: String) {
            realm.where(RealmDefaultEntriesRelationModel::class.java)
                .equalTo("id", id)
                .findAll()
                .deleteAllFromRealm()
        }

        /**
         * Inserts the model or overwrites the row with the same id; an open transaction is
         * required.
         */
        fun saveSyncInTrans(realm: Realm, model: RealmDefaultEntriesRelationModel) {
            realm.copyToRealmOrUpdate(model)
        }

        /**
         * Returns null when no row has this id.
         */
        fun getModelById(realm: Realm, id: String): RealmDefaultEntriesRelationModel? {
            return realm.where(RealmDefaultEntriesRelationModel::class.java)
                .equalTo("id", id)
                .findFirst() as RealmDefaultEntriesRelationModel?
        }

        fun saveSync(context: Context, realm: Realm, model: RealmDefaultEntriesRelationModel, sync: Boolean) {
            realm.executeTransaction { saveSyncInTrans(it, model) }
        }
    }
}
