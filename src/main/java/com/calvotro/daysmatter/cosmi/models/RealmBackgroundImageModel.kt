/*
 * Stores the images and color choices attached to events as Realm rows, and offers the queries,
 * deletes and saves that act on them. Each row's primary key imageId mirrors its file path. Rows
 * are told apart by eventId, an IMAGE_TYPE_ value and a deviceIdentifier: the local device id
 * marks rows owned by this device, and "cloud_color" marks per-event color rows. Side data such as
 * metadata, effects, location and stickers is kept as JSON strings and decoded on demand with
 * Gson, while the style sheet is kept as marshalled Parcel bytes. Companion methods ending in
 * InTrans need a Realm transaction that is already open; the Sync variants open their own with
 * executeTransaction, and saveAsync runs one in the background.
 */
package com.calvotro.daysmatter.cosmi.models

import android.content.Context
import android.os.Parcel
import io.realm.RealmObject
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.MessageHelper
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.io.File
import java.io.Serializable

private val TAG: String = "RealmBackgroundImageModel"

open class RealmBackgroundImageModel() : RealmObject(),
    Serializable {
    /**
     * Primary key. The secondary constructor, setPath and generateColorModel all set it equal to
     * path, so lookups by imageId and by path name the same row.
     */
    @PrimaryKey
    var imageId: String? = null
        private set
    var eventId: String? = null
    var path: String? = null
        private set
    /**
     * Raw Parcel bytes of an EventStyleSheetModel; either setStyleSheet overload writes them and
     * getStyleSheetModel wraps them back.
     */
    private var styleSheet: ByteArray? = null
    var serverStyleSheetJson: String? = null
        private set
    /**
     * Holds one of the IMAGE_TYPE_ constants and defaults to 0, which is IMAGE_TYPE_EVENT_BG.
     */
    @ImageType
    var type = 0
    /**
     * Defaults to this device's id at construction, so a new model counts as local until
     * setDeviceIdentifier or generateColorModel replaces it.
     */
    var deviceIdentifier: String? = AppApplication.deviceId
        private set
    /**
     * JSON text decoded by getEffectInfoModel; location, stickerData and metaData follow the same
     * pattern with their own getters.
     */
    var effectInfo: String? = null
    var location: String? = null
    var stickerData: String? = null
    var memo: String? = null
        private set
    var metaData: String? = null
    var cloudURL: String? = null
        private set
    /**
     * Soft-delete flag. Queries such as getUnDeletedImageModelListByEventId filter on it while the
     * row itself stays in Realm.
     */
    var isDelete = false
        private set
    var createdAt: Long = 0
        private set
    var deletedAt: Long = 0
        private set

    //用于事件取色的字段，不使用type字段
    var appearanceID: String? = null
        private set
    var identifier: String? = null
        private set
    var needPassword = false
    var dateInAlbum: Long = 0
        private set

    /**
     * Builds a fresh Gson on every call, so the decoders below share no Gson state.
     */
    private fun gson(): Gson {
        return Gson()
    }

    /**
     * Gson returns null for a null metaData string and throws JsonSyntaxException on malformed
     * JSON; the other JSON getters behave the same way.
     */
    fun getMetaDataModel(): MetaData? {
        return gson().fromJson(metaData, MetaData::class.java)
    }


    fun getEffectInfoModel(): EffectInfoData? {
        return gson().fromJson(
            effectInfo,
            EffectInfoData::class.java
        )
    }

    fun getLocationModel(): Location? {
        return gson().fromJson(location, Location::class.java)
    }

    fun getStickerDataModel(): StickerData? {
        return gson().fromJson(stickerData, StickerData::class.java)
    }

    /**
     * Always returns a new wrapper, even when styleSheet is null; how null bytes are handled is up
     * to EventStyleSheetModel.
     */
    fun getStyleSheetModel(): EventStyleSheetModel {
        return EventStyleSheetModel(styleSheet)
    }

    /**
     * A null sheet is ignored and leaves the stored bytes unchanged. The parcel is marshalled
     * before it is recycled, because a recycled Parcel must not be read again.
     */
    fun setStyleSheet(sheet: EventStyleSheetModel?) {
        if (sheet == null) return
        val parcel = Parcel.obtain()
        sheet.writeToParcel(parcel, 0)

        styleSheet = parcel.marshall()
        parcel.recycle()
    }

    /**
     * File(path) throws NullPointerException while path is null; regeneratePath assigns a path
     * first.
     */
    fun getImageFile(): File {
        return File(path)
    }

    /**
     * Creates an unmanaged model whose path is a file in the app files directory, named from a
     * fresh id from DateEventHelper.generateUuid plus ".png", with imageId set to the same path.
     * The context must be non-null.
     */
    constructor(context: Context?) : this() {
        val id = DateEventHelper.generateUuid()
        val filesDir = context!!.getFilesDir()
        filesDir.mkdirs()
        val dir: File = File(filesDir.path, MessageHelper.concat(id, ".png"))
        path = dir.path
        imageId = path
    }

    /**
     * Fills path only when it is null, using the constructor's naming scheme through setPath so
     * that imageId follows. An existing path is returned unchanged, and context is dereferenced
     * only in the null case.
     */
    fun regeneratePath(context: Context?): String {
        if (path == null) {
            val id = DateEventHelper.generateUuid()
            val filesDir = context!!.getFilesDir()
            filesDir.mkdirs()
            val dir: File = File(filesDir.path, MessageHelper.concat(id, ".png"))
            setPath(dir.path)
        }
        return path!!
    }

    /**
     * Keeps imageId equal to path, and returns this so setters can be chained, as the other fluent
     * setters below do.
     */
    fun setPath(path: String?): RealmBackgroundImageModel {
        this.path = path
        this.imageId = path
        return this
    }

    fun setStyleSheet(styleSheet: ByteArray): RealmBackgroundImageModel {
        this.styleSheet = styleSheet
        return this
    }

    fun setServerStyleSheetJson(styleSheetJson: String?): RealmBackgroundImageModel {
        this.serverStyleSheetJson = styleSheetJson
        return this
    }

    fun setDeviceIdentifier(deviceIdentifier: String?): RealmBackgroundImageModel {
        this.deviceIdentifier = deviceIdentifier
        return this
    }

    fun setMemo(memo: String?): RealmBackgroundImageModel {
        this.memo = memo
        return this
    }

    fun setCloudURL(cloudURL: String?): RealmBackgroundImageModel {
        this.cloudURL = cloudURL
        return this
    }

    fun setCreatedAt(createdAt: Long): RealmBackgroundImageModel {
        this.createdAt = createdAt
        return this
    }

    fun setDeletedAt(deletedAt: Long): RealmBackgroundImageModel {
        this.deletedAt = deletedAt
        return this
    }

    fun setDateInAlbum(dateInAlbum: Long): RealmBackgroundImageModel {
        this.dateInAlbum = dateInAlbum
        return this
    }

    fun setIdentifier(identifier: String?): RealmBackgroundImageModel {
        this.identifier = identifier
        return this
    }

    fun setIsDelete(isDelete: Boolean): RealmBackgroundImageModel {
        this.isDelete = isDelete
        return this
    }

    fun setAppearanceID(appearanceID: String?): RealmBackgroundImageModel {
        this.appearanceID = appearanceID
        return this
    }

    /**
     * Round trip with setColorId: a null appearanceID reads as "DEFAULT_COLOR_ID", and
     * setColorId("DEFAULT_COLOR_ID") stores null again. Any other id is stored and returned as is.
     */
    val colorId: String
        get() = if (appearanceID == null) "DEFAULT_COLOR_ID" else appearanceID!!

    fun setColorId(id: String) {
        appearanceID =
            if ("DEFAULT_COLOR_ID" == id) null else id
    }

    /**
     * The model id is the path, which also equals imageId.
     */
    fun getModelId(): String? {
        return path
    }

    /**
     * Compared against the current AppApplication.deviceId on each read, so rows from other
     * devices and rows made by generateColorModel read as false.
     */
    val isLocalDeviceModel: Boolean
        get() = deviceIdentifier == localSyncDeviceIdentifier

    override fun toString(): String {
        return ("RealmBackgroundImageModel(imageId=" + imageId + ", eventId=" + eventId
                + ", path=" + path + ", styleSheet=" + getStyleSheetModel()
                + ", serverStyleSheetJson=" + serverStyleSheetJson + ", type=" + type
                + ", deviceIdentifier=" + deviceIdentifier + ", appearanceID=" + appearanceID
                + ")")
    }

    /**
     * Source-only marker on the Int parameters and fields that hold IMAGE_TYPE_ values; it is not
     * kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ImageType

    companion object {
        private const val TAG = "RealmBackgroundImageModel"
        const val DEFAULT_DEVICE_ID_COLOR: String = "cloud_color"
        const val APPEARANCE_SUFFIX = "-appearance"
        const val IMAGE_TYPE_EVENT_BG: Int = 0
        const val IMAGE_TYPE_CATEGORY_FG: Int = 1
        const val IMAGE_TYPE_CATEGORY_BG: Int = 2
        const val IMAGE_TYPE_ALBUM: Int = 3
        val localSyncDeviceIdentifier: String?
            get() = AppApplication.deviceId

        /**
         * imageId is first passed through CloudPresenter.resolveDocumentPath, and the result is
         * matched against the stored imageId. The first match is returned, or null when none
         * matches.
         */
        fun getModelByImageId(
            context: Context,
            realm: Realm,
            imageId: String
        ): RealmBackgroundImageModel? {
            val realImageId: String? = CloudPresenter.resolveDocumentPath(
                context,
                imageId
            )
            JobLogger.log(TAG) {
                "getModelByImageId imageId:" + imageId + " localPath:" + realImageId
            }
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("imageId", realImageId)
            val all: RealmResults<RealmBackgroundImageModel> = query.findAll()
            return if (all.size > 0) all[0] else null
        }

        /**
         * Builds an unmanaged color row for an event. For eventId "abc", path and imageId become
         * "abc-appearance", the device is "cloud_color" and the type is IMAGE_TYPE_EVENT_BG, which
         * is how getColorModelByEventId finds it later.
         */
        fun generateColorModel(eventId: String): RealmBackgroundImageModel {
            val model: RealmBackgroundImageModel = RealmBackgroundImageModel()
            model.eventId = eventId
            model.deviceIdentifier = DEFAULT_DEVICE_ID_COLOR
            model.path = eventId + APPEARANCE_SUFFIX
            model.imageId = model.path
            model.type = IMAGE_TYPE_EVENT_BG
            return model
        }

        /**
         * Returns the live RealmResults of every row, deleted or not, typed as a List.
         */
        @JvmStatic
        fun getAllModels(realm: Realm): List<RealmBackgroundImageModel> {
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            return query.findAll()
        }

        /**
         * Returns null when the table is empty, but an empty list when rows exist and all their
         * paths are null, so callers must handle both cases.
         */
        fun getAllModelPathList(realm: Realm): List<String>? {
            val result: RealmResults<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
                    .findAll()
            if (!result.isEmpty()) {
                val pathList: MutableList<String> = ArrayList()
                for (model: RealmBackgroundImageModel in result) {
                    val path: String? = model.path
                    if (path != null) {
                        pathList.add(path)
                    }
                }
                return pathList
            } else {
                return null
            }
        }

        /**
         * Returns false for a null realm. Otherwise it is true when any row for the event belongs
         * to this device and has a path, whatever its type or isDelete flag.
         */
        @JvmStatic
        fun isLocalBackGroundImageModelExist(realm: Realm?, eventId: String?): Boolean {
            if (realm == null) {
                return false
            }
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("eventId", eventId).equalTo(
                "deviceIdentifier",
                localSyncDeviceIdentifier
            )
                .isNotNull("path")
            return query.findAll().size > 0
        }

        /**
         * Finds the row made by generateColorModel by matching the "cloud_color" device and
         * IMAGE_TYPE_EVENT_BG.
         */
        fun getColorModelByEventId(
            realm: Realm,
            eventId: String?
        ): RealmBackgroundImageModel? {
            return getModelOfDeviceByEventId(
                realm,
                eventId,
                DEFAULT_DEVICE_ID_COLOR, IMAGE_TYPE_EVENT_BG
            )
        }

        /**
         * Shortcut for the event background type.
         */
        @JvmStatic
        fun getValidModelByEventId(
            realm: Realm,
            eventId: String?
        ): RealmBackgroundImageModel? {
            return getValidModelByEventId(realm, eventId, IMAGE_TYPE_EVENT_BG)
        }

        /**
         * Prefers this device's row for the event and type. If that row is soft-deleted the answer
         * is null; if it exists and is not deleted, it is returned without checking its file.
         */
        @JvmStatic
        fun getValidModelByEventId(
            realm: Realm,
            eventId: String?,
            @ImageType type: Int
        ): RealmBackgroundImageModel? {
            var model: RealmBackgroundImageModel?
            model = getModelOfDeviceByEventId(
                realm, eventId,
                localSyncDeviceIdentifier, type
            )
            if (model != null && model.isDelete) {
                //本地模型已被删除，返回为空
                return null
            }
            if (model == null) {
                //没有本地模型，从其他设备的未删除模型中选取
                val unDeletedImageModelList: List<RealmBackgroundImageModel> =
                    getUnDeletedImageModelListByEventId(realm, eventId, type)
                //去掉不存在的文件
                val existedStyles: List<RealmBackgroundImageModel> =
                    unDeletedImageModelList.filter { realmBackgroundImageModel ->
                        val path: String? = realmBackgroundImageModel.path
                        path != null && File(path).exists()
                    }
                // Color rows are already excluded by the helper query. sortedBy is stable, so the
                // second sort orders by path and the first leaves createdAt as the tie-breaker.
                // For example, paths "/b" (createdAt 1) and "/a" (createdAt 5) yield "/a".
                model = existedStyles.sortedBy { it.createdAt }
                    .sortedBy { it.path }
                    .firstOrNull()
            }
            return model
        }

        /**
         * Returns every undeleted IMAGE_TYPE_ALBUM row for the event from any device except
         * "cloud_color", with no check that the files exist.
         */
        @JvmStatic
        fun getPhotoModelsByEventId(
            realm: Realm,
            eventId: String?
        ): List<RealmBackgroundImageModel> {
            return getUnDeletedImageModelListByEventId(
                realm, eventId,
                IMAGE_TYPE_ALBUM
            )
        }

        /**
         * Live query of undeleted rows for the event and type across devices, leaving out the
         * color rows that generateColorModel creates.
         */
        fun getUnDeletedImageModelListByEventId(
            realm: Realm,
            eventId: String?, @ImageType type: Int
        ): List<RealmBackgroundImageModel> {
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("eventId", eventId).equalTo("type", type)
                .equalTo("isDelete", false)
                .notEqualTo("deviceIdentifier", DEFAULT_DEVICE_ID_COLOR)
            return query.findAll()
        }

        /**
         * Returns the first row matching event, device and type, or null. With several matches,
         * the pick follows Realm's result order.
         */
        fun getModelOfDeviceByEventId(
            realm: Realm,
            eventId: String?, deviceIdentifier: String?,
            @ImageType type: Int
        ): RealmBackgroundImageModel? {
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("eventId", eventId)
                .equalTo("deviceIdentifier", deviceIdentifier)
                .equalTo("type", type)
            return query.findFirst()
        }

        /**
         * The same lookup as getModelOfDeviceByEventId fixed to this device, without the isDelete
         * check that getValidModelByEventId applies.
         */
        @JvmStatic
        fun getLocalModelByEventId(
            realm: Realm,
            eventId: String?,
            @ImageType type: Int
        ): RealmBackgroundImageModel? {
            return getModelOfDeviceByEventId(
                realm,
                eventId,
                localSyncDeviceIdentifier, type
            )
        }

        /**
         * Includes soft-deleted rows and rows of every device, and also color rows when type is
         * IMAGE_TYPE_EVENT_BG.
         */
        fun getAllModelByEventId(
            realm: Realm,
            eventId: String?, @ImageType type: Int
        ): List<RealmBackgroundImageModel> {
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("eventId", eventId).equalTo("type", type)
            return query.findAll()
        }

        fun getAllModelByType(
            realm: Realm, @ImageType type: Int
        ): List<RealmBackgroundImageModel> {
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("type", type)
            return query.findAll()
        }

        /**
         * Hard-deletes this device's rows for the event and type; rows from other devices stay.
         */
        @JvmStatic
        fun deleteModelByEventIdSync(
            realm: Realm,
            eventId: String?, @ImageType type: Int
        ) {
            deleteModelOfDeviceByEventIdSync(
                realm, eventId,
                localSyncDeviceIdentifier, type
            )
        }

        /**
         * The query runs outside the transaction and the delete runs inside it; no transaction is
         * opened when nothing matches. Because executeTransaction cannot nest, this must not be
         * called while a transaction is already open.
         */
        fun deleteModelOfDeviceByEventIdSync(
            realm: Realm,
            eventId: String?, deviceId: String?, @ImageType type: Int
        ) {
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("eventId", eventId).equalTo("type", type)
                .equalTo("deviceIdentifier", deviceId)
            val result: RealmResults<RealmBackgroundImageModel> = query.findAll()
            if (result.size > 0) {
                realm.executeTransaction {
                    result.deleteAllFromRealm()
                }
            }
        }

        /**
         * Deletes every row without opening a transaction, so the caller must already be inside
         * one.
         */
        fun deleteAllModelsSyncInTrans(realm: Realm) {
            val result: RealmResults<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
                    .findAll()
            if (result.size > 0) {
                result.deleteAllFromRealm()
            }
        }

        /**
         * With isSyncToCloud, the results are first handed to CloudPresenter.moveCloudImageToTrash
         * inside the same transaction and only then deleted, since deleted results can no longer
         * be read. Context is dereferenced only in that branch.
         */
        fun deleteAllModel(
            context: Context?,
            realm: Realm, isSyncToCloud: Boolean
        ) {
            val result: RealmResults<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
                    .findAll()
            if (result.size > 0) {
                realm.executeTransaction { transactionRealm ->
                    if (isSyncToCloud) {
                        CloudPresenter.moveCloudImageToTrash(context!!, transactionRealm, result)
                        result.deleteAllFromRealm()
                    } else {
                        result.deleteAllFromRealm()
                    }
                }
            }
        }

        /**
         * Opens its own transaction to hard-delete rows whose imageId matches exactly; unlike
         * getModelByImageId, the id is not resolved through CloudPresenter first.
         */
        @JvmStatic
        fun deleteModelByImageId(
            context: Context?,
            realm: Realm, imageId: String?
        ) {
            JobLogger.log(TAG) {
                "deleteModelByImageId id:" + imageId
            }
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("imageId", imageId)
            val result: RealmResults<RealmBackgroundImageModel> = query.findAll()
            if (result.size > 0) {
                realm.executeTransaction {
                    result.deleteAllFromRealm()
                }
            }
        }

        /**
         * Counterpart of deleteModelByImageId without a transaction, for callers already inside
         * one.
         */
        fun deleteModelByImageIdInTrans(realm: Realm, imageId: String?) {
            val query: RealmQuery<RealmBackgroundImageModel> =
                realm.where(RealmBackgroundImageModel::class.java)
            query.equalTo("imageId", imageId)
            val result: RealmResults<RealmBackgroundImageModel> = query.findAll()
            if (result.size > 0) {
                result.deleteAllFromRealm()
            }
        }

        /**
         * Blocks until the write transaction commits, and delegates the write to saveSyncInTrans.
         */
        @JvmStatic
        fun saveSync(
            context: Context,
            realm: Realm, model: RealmBackgroundImageModel,
            updateServerData: Boolean
        ) {
            realm.executeTransaction { realm1: Realm ->
                saveSyncInTrans(context, realm1, model)
            }
        }

        /**
         * Queues the write on Realm's background thread and returns at once, so the row may not be
         * visible yet when this method returns.
         */
        @JvmStatic
        fun saveAsync(
            context: Context,
            realm: Realm, model: RealmBackgroundImageModel,
            updateServerData: Boolean
        ) {
            realm.executeTransactionAsync {
                saveSyncInTrans(context, it, model)
            }
        }

        fun saveSyncInTrans(
            context: Context,
            realm: Realm, model: RealmBackgroundImageModel
        ) {
            saveSyncInTrans(realm, model)
        }

        /**
         * copyToRealmOrUpdate inserts the model or overwrites the row with the same imageId, so
         * two saves of one path keep a single row. It needs an open transaction.
         */
        fun saveSyncInTrans(
            realm: Realm,
            model: RealmBackgroundImageModel
        ) {
            JobLogger.log(TAG) {
                "saveSyncInTrans model:" + model
            }
            realm.copyToRealmOrUpdate(model)
        }
    }
}
