/*
 * Wraps a Realm so the rest of the app can read local categories, events, images and entry
 * relations, and write cloud sync results into it. The query methods hop to Dispatchers.IO and
 * hand back whatever the Realm helpers return; the category lookups detach their result with
 * copyFromRealm. syncModel turns one incoming sync object into a new Realm model and saves it, or
 * deletes the stored one, through the *InTrans helpers on the Realm it is given; it opens no
 * transaction itself. applyRelation edits managed objects in place to link or unlink them, and
 * reports whether the relation counted as handled. saveRelationList, an extension defined
 * elsewhere in this package, is what runs applyRelation inside a transaction.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.cldb_android.LocalRelation
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The Context is used here only to resolve image paths and to look up images by image id.
 * realmDefault serves every query and the relation batch.
 */
class LocalRealmDataSource(val context: Context, val realmDefault: Realm) {

    /**
     * Each query runs its Realm read on Dispatchers.IO, so a caller on the main thread only
     * suspends.
     */
    suspend fun queryAll() = withContext(Dispatchers.IO) { realmDefault.getAllUnTrashModelsSuspend() }

    /**
     * The Int is matched against the build-in category id, not the category's own id. Null means
     * no match; otherwise the result is a detached copy that can outlive the Realm.
     */
    suspend fun queryById(categoryId: Int) = withContext(Dispatchers.IO) {
        RealmDateCateModel.getModelByBuildInId(realmDefault, categoryId)?.copyFromRealm()
    }

    /**
     * queryByKey and queryByUuid make the same getModelByIdSuspend call and differ only in name.
     */
    suspend fun queryByKey(cloudId: String) = withContext(Dispatchers.IO) {
        realmDefault.getModelByIdSuspend(cloudId)
    }

    /**
     * Matches entry relations on their parent id; queryByCode matches the child id instead.
     */
    suspend fun queryByOwner(eventId: String) = withContext(Dispatchers.IO) {
        realmDefault.getEntriesRelationModelsByParentIdSuspend(eventId)
    }

    suspend fun queryByOwnerAndLevel(eventId: String, level: Int) =
        withContext(Dispatchers.IO) {
            realmDefault.getLocalImageModelByEventIdSuspend(eventId, level)
        }

    /**
     * Looks up by the string category id, unlike queryById's build-in Int id, and also returns a
     * detached copy or null.
     */
    suspend fun queryByTag(categoryId: String) = withContext(Dispatchers.IO) {
        RealmDateCateModel.getModelById(realmDefault, categoryId)?.copyFromRealm()
    }

    suspend fun queryByCode(code: String) = withContext(Dispatchers.IO) {
        realmDefault.getEntriesRelationModelsByChildIdSuspend(code)
    }

    suspend fun queryByUuid(uuid: String) = withContext(Dispatchers.IO) {
        realmDefault.getModelByIdSuspend(uuid)
    }

    /**
     * Unlike queryByOwnerAndLevel, this goes through getValidImageModelByEventIdCoroutine, and its
     * level defaults to 0.
     */
    suspend fun queryByNameAndLevel(name: String, level: Int = 0) = withContext(Dispatchers.IO) {
        getValidImageModelByEventIdCoroutine(realmDefault, name, level)
    }

    /**
     * Dispatches on the runtime type of model; any other type falls through the when and nothing
     * is written. The isDelete flag picks delete or save. It is separate from the isDelete value
     * carried inside an event or image, which is stored as a field.
     */
    fun syncModel(realmOuter: Realm, model: Any, isDelete: Boolean) {
        when (model) {
            is SyncAttributeDefaultCategory -> {
                if (isDelete) {
                    // A null category id makes the delete a no-op rather than an error.
                    model.getCategoryID()?.let {
                        RealmDateCateModel.deleteModelByIdInTrans(
                            realmOuter,
                            it
                        )
                    }
                } else {
                    JobLogger.log("LocalRealmDataSource") {
                        "sync default category: $model"
                    }
                    JobLogger.log("CloudPresenter") {
                        "migrate default category: $model"
                    }
                    // Builds a fresh unmanaged category from the sync fields. Null timestamps go
                    // through longOrZero, and a null display order becomes 0.
                    val cate = RealmDateCateModel()
                    cate.setCategoryId(model.getCategoryID())
                    cate.setCatName(model.getName())
                    cate.setCreatedAt(CloudPresenter.longOrZero(model.getCreatedAt()))
                    cate.setLastModified(CloudPresenter.longOrZero(model.getLastModified()))
                    cate.setDisplayOrder(model.getDisplayOrder() ?: 0)
                    cate.setDefaultCover(model.getDefaultCover())
                    cate.setIcon(model.getIcon())
                    // keep the local id of an already stored build-in category
                    val buildInCateId = CloudPresenter.mapCategoryIdToCode(model.getCategoryID())
                    val existing = RealmDateCateModel.getModelByBuildInId(realmOuter, buildInCateId)
                        ?.let { unmanagedCopy(it) }
                    if (existing != null) {
                        cate.setCategoryId(existing.categoryId)
                    }
                    // The build-in code is stored whether or not a local match was found.
                    cate.setBuildInCateId(buildInCateId)
                    JobLogger.log("CloudPresenter") {
                        "migrated category: $cate"
                    }
                    RealmDateCateModel.saveModelInTrans(realmOuter, cate)
                }
            }
            is SyncAttributeCategory -> {
                JobLogger.log("LocalRealmDataSource") {
                    "sync category isDelete:$isDelete $model"
                }
                if (isDelete) {
                    model.getCategoryID()?.let {
                        RealmDateCateModel.deleteModelByIdInTrans(
                            realmOuter,
                            it
                        )
                    }
                } else {
                    JobLogger.log("CloudPresenter") {
                        "migrate category: $model"
                    }
                    val cate = RealmDateCateModel()
                    cate.setCategoryId(model.getCategoryID())
                    cate.setCatName(model.getName())
                    cate.setCreatedAt(CloudPresenter.longOrZero(model.getCreatedAt()))
                    cate.setLastModified(CloudPresenter.longOrZero(model.getLastModified()))
                    cate.setDisplayOrder(model.getDisplayOrder() ?: 0)
                    cate.setDefaultCover(model.getDefaultCover())
                    cate.setIcon(model.getIcon())
                    JobLogger.log("CloudPresenter") {
                        "migrated category: $cate"
                    }
                    RealmDateCateModel.saveModelInTrans(realmOuter, cate)
                }
            }
            is SyncAttributeEvent -> {
                JobLogger.log("LocalRealmDataSource") {
                    "sync event isDelete:$isDelete $model"
                }
                if (isDelete) {
                    model.getEventID()?.let {
                        RealmDateContentModel.deleteModelByIdInTrans(
                            realmOuter,
                            it
                        )
                    }
                } else {
                    // Every nullable flag or number on the event falls back to false or 0, and
                    // every timestamp goes through longOrZero.
                    val matter = RealmDateContentModel()
                    matter.setEventId(model.getEventID())
                    // A missing default category goes through setBuildInCategoryId with 0. A
                    // present one goes through setSyncBuildInCategoryId, so the two cases do not
                    // use the same setter.
                    if (model.getDefaultCategoryID() == null) {
                        matter.setBuildInCategoryId(0)
                    } else {
                        matter.setSyncBuildInCategoryId(model.getDefaultCategoryID() ?: 0)
                    }
                    matter.setCreateAt(CloudPresenter.longOrZero(model.getCreatedAt()))
                    matter.setDeletedAt(CloudPresenter.longOrZero(model.getDeletedAt()))
                    matter.setLastModified(CloudPresenter.longOrZero(model.getLastModified()))
                    matter.setDueDateOrigin(CloudPresenter.longOrZero(model.getDueDate()))
                    matter.setEndDateOrigin(CloudPresenter.longOrZero(model.getEndDate()))
                    matter.setEndDateString(model.getEndDateString())
                    matter.setDueDateString(model.getDueDateString())
                    matter.setLunarCalendar(model.getLunarCalendar() ?: false)
                    matter.setAlwaysOnTop(model.getAlwaysOnTop() ?: false)
                    // hasEndDate follows the end date string, not the numeric end date. An event
                    // with an end date but a null end date string is stored with hasEndDate false.
                    matter.setHasEndDate(model.getEndDateString() != null)
                    matter.setName(model.getName())
                    matter.setRepeatType(model.getRepeatType() ?: 0)
                    matter.setInterval(model.getRepeatInterval() ?: 0)
                    // inTrash comes from the event's own isDelete flag. That only happens on the
                    // save path, so a trashed event is still saved, not removed.
                    matter.setInTrash(model.isDelete() ?: false)
                    matter.setStatus(model.getStatus() ?: 0)
                    matter.setUnStar(model.getUnstar() ?: false)
                    matter.setTimezoneName(model.getTimezoneName())
                    // The offset is converted to Long with a default of 0.
                    matter.setPreciseTimeOffset(model.getPreciseTimeOffset()?.toLong() ?: 0L)
                    matter.setPrecise(model.isPrecise() ?: false)
                    matter.setIncludeDueDate(model.getIncludeDueDate() ?: false)
                    matter.setTimezoneOffset(model.getTimezoneOffset() ?: 0)
                    matter.setCloudData(model.isCloudData() ?: false)
                    matter.setAccurateDate(model.isAccurateDate() ?: false)
                    // runBlocking blocks the calling thread until findModelById finishes on
                    // ModelPresenter.dispatcher. With a null event id, or no stored event,
                    // categoryId and the alarm request code are left unset on the new model.
                    model.getEventID()?.let { eventId ->
                        // keep the category of the locally stored event
                        val local: RealmDateContentModel? = runBlocking(ModelPresenter.dispatcher) {
                            ModelPresenter.findModelById(eventId)
                        }
                        if (local != null) {
                            JobLogger.log("CloudPresenter") {
                                "local event: $local"
                            }
                            matter.setCategoryId(local.categoryId)
                            // The reminders were set under the local request code, which is not synced.
                            matter.setAlarmRequestCode(local.alarmRequestCodeToday)
                        }
                    }
                    JobLogger.log("CloudPresenter") {
                        "migrated event: $matter"
                    }
                    RealmDateContentModel.saveModelInTrans(realmOuter, matter)
                }
            }
            is SyncAttributeImage -> {
                JobLogger.log("LocalRealmDataSource") {
                    "sync image isDelete:$isDelete $model"
                }
                if (isDelete) {
                    // Image deletes are keyed by the path, which is passed as the image id.
                    model.getPath()?.let {
                        RealmBackgroundImageModel.deleteModelByImageIdInTrans(
                            realmOuter,
                            it
                        )
                    }
                } else {
                    val imageModel = RealmBackgroundImageModel()
                    imageModel.eventId = model.getMatterID()
                    val path = model.getPath()
                    // A non-null path is resolved against the Context through resolveDocumentPath;
                    // a null path is stored as null.
                    imageModel.setPath(if (path != null) CloudPresenter.resolveDocumentPath(context, path) else null)
                    imageModel.type = model.getType() ?: 0
                    imageModel.setDeviceIdentifier(model.getDeviceIdentifier())
                    // appearanceID is a var because the style sheet's color pair below can replace
                    // it.
                    var appearanceID = model.getAppearanceID()
                    val styleSheetModel = EventStyleSheetModel()
                    // The whole style sheet is kept as JSON, and a few keys are also copied into
                    // EventStyleSheetModel. The text and highlight colors are cast to String, so a
                    // value of another type there makes the cast throw.
                    if (model.getStyleSheet() != null) {
                        imageModel.setServerStyleSheetJson(CloudPresenter.gson.toJson(model.getStyleSheet()))
                        val contentTextColor =
                            model.getStyleSheet()!![SyncAttributeImage.STYLE_SHEET_KEY_CONTENT_TEXT_COLOR] as String?
                        val highlightColor =
                            model.getStyleSheet()!![SyncAttributeImage.STYLE_SHEET_KEY_HIGHLIGHT_COLOR] as String?
                        val cloudColorV1 = model.getStyleSheet()!![SyncAttributeImage.STYLE_SHEET_KEY_CLOUD_COLOR_V1]
                        val cloudColorV2 = model.getStyleSheet()!![SyncAttributeImage.STYLE_SHEET_KEY_CLOUD_COLOR_V2]
                        // Only the exact string FFFFFF gives textColor 1, and any other string
                        // gives 0. A missing key leaves textColor at its default.
                        if (contentTextColor != null) {
                            if (contentTextColor == "FFFFFF") {
                                styleSheetModel.textColor = 1
                            } else {
                                styleSheetModel.textColor = 0
                            }
                        }
                        // The highlight color is copied even when it is null.
                        styleSheetModel.highLightColor = highlightColor
                        // Needs both colors. If v1 resolves to config id A and the image's
                        // appearance id is also A, the appearance becomes v2's config id, say B.
                        // If v1 resolves to C instead, A is kept. A null appearance id is replaced
                        // only when v1 resolves to DEFAULT_COLOR_ID.
                        if (cloudColorV2 != null && cloudColorV1 != null) {
                            val colorId = AppearanceDrawables.findConfig(cloudColorV1).id
                            // the first version's color stands for the current appearance: take the newer one
                            if (("DEFAULT_COLOR_ID" == colorId && appearanceID == null) || colorId == appearanceID) {
                                appearanceID = AppearanceDrawables.findConfig(cloudColorV2).id
                            }
                        }
                        // The icon id must be a Number and is truncated to an Int before becoming
                        // text. For example, 3.0 becomes "3" and 3.7 also becomes "3".
                        if (model.getStyleSheet()!!.containsKey(SyncAttributeImage.STYLE_SHEET_KEY_ICON_ID)
                            && model.getStyleSheet()!![SyncAttributeImage.STYLE_SHEET_KEY_ICON_ID] != null
                        ) {
                            val iconId = model.getStyleSheet()!![SyncAttributeImage.STYLE_SHEET_KEY_ICON_ID] as Number
                            styleSheetModel.iconId = iconId.toInt().toString()
                        }
                    }
                    // The font id is set even without a style sheet, but the style sheet model is
                    // attached only to type 0 images. Other types lose the font and colors, while
                    // their server JSON is still kept.
                    styleSheetModel.fontId = model.getFontID()
                    if (imageModel.type == 0) {
                        imageModel.setStyleSheet(styleSheetModel)
                    }
                    imageModel.setAppearanceID(appearanceID)
                    imageModel.setCloudURL(model.getCloudURL())
                    imageModel.setIsDelete(model.isDelete() ?: false)
                    // Image timestamps are stored as received. Categories and events pass theirs
                    // through longOrZero instead.
                    imageModel.setCreatedAt(model.getCreatedAt() ?: 0L)
                    imageModel.setDeletedAt(model.getDeletedAt() ?: 0L)
                    imageModel.location = model.getLocation()
                    imageModel.stickerData = model.getStickerData()
                    imageModel.effectInfo = model.getEffectInfo()
                    imageModel.metaData = model.getMetaData()
                    // A missing album date becomes 0 and a missing password flag becomes false.
                    imageModel.setDateInAlbum(model.getDateInAlbum() ?: 0L)
                    imageModel.setIdentifier(model.getIdentifier())
                    imageModel.setMemo(model.getMemo())
                    imageModel.needPassword = model.isNeedPassword() ?: false
                    RealmBackgroundImageModel.saveSyncInTrans(realmOuter, imageModel)
                }
            }
            is RealmEntriesRelationModel -> {
                if (isDelete) {
                    RealmEntriesRelationModel.deleteModelByModelIdInTrans(realmOuter, model.id)
                } else {
                    RealmEntriesRelationModel.saveSyncInTrans(realmOuter, model)
                }
            }
            is RealmDefaultEntriesRelationModel -> {
                if (isDelete) {
                    model.getId()?.let { RealmDefaultEntriesRelationModel.deleteModelByModelIdInTrans(realmOuter, it) }
                } else {
                    RealmDefaultEntriesRelationModel.saveSyncInTrans(realmOuter, model)
                }
            }
        }
    }

    /**
     * Returns clVirtualRelationId when the relation is a delete, or when a target object was found
     * and changed; otherwise it returns null. The changes are made on managed objects found in
     * realmOuter, so they persist only when the caller's transaction commits.
     */
    fun applyRelation(realmOuter: Realm, relation: LocalRelation): String? {
        JobLogger.log("LocalRealmDataSource") {
            "apply relation: $relation"
        }
        var taken = false
        // The local function sets taken for any non-null model, whatever was changed on it.
        fun common(model: Any?) {
            if (model != null) {
                taken = true
            }
        }
        // Unknown model names and unknown relation types leave taken false, so only a delete
        // relation still returns its id.
        when (relation.modelNameA) {
            "Matter" -> {
                val model = RealmDateContentModel.getModelByIdManaged(realmOuter, relation.modelIdA)
                model?.let { matter ->
                    JobLogger.log("LocalRealmDataSource") {
                        "relation matter: $matter"
                    }
                }
                // relation types whose model B is a background image
                when (relation.type) {
                    "11002", "11006", "11007" -> {
                        // The image is looked up only when the matter exists, so a missing matter
                        // leaves the relation untaken.
                        val imageModel = if (model != null) {
                            RealmBackgroundImageModel.getModelByImageId(
                                context,
                                realmOuter,
                                relation.modelIdB
                            )
                        } else {
                            null
                        }
                        when (relation.isDelete) {
                            true -> {
                                // Unlike the category unlink below, this clears eventId without
                                // checking that it pointed at this matter.
                                imageModel?.eventId = null
                                common(imageModel)

                            }
                            else -> {
                                // Links the image by copying the matter's eventId onto it.
                                imageModel?.eventId = model?.eventId
                                common(imageModel)
                            }
                        }
                    }
                }
            }

            "MatterCategory", "DefaultCategory" -> {
                JobLogger.log("LocalRealmDataSource") {
                    "category relation: $relation"
                }
                when (relation.type) {
                    // relation types whose model B is a matter
                    "11004", "11010" -> {
                        JobLogger.log("LocalRealmDataSource") {
                            "matter category relation: $relation"
                        }
                        val model = RealmDateContentModel.getModelByIdManaged(
                            realmOuter,
                            relation.modelIdB
                        )
                        model?.let { matter ->
                            JobLogger.log("LocalRealmDataSource") {
                                "relation matter: $matter"
                            }
                            when (relation.isDelete) {
                                true -> {
                                    // The category is cleared only if it still points at modelIdA,
                                    // so a later reassignment is not undone. The build-in category
                                    // id is left as it was.
                                    if (matter.categoryId == relation.modelIdA)
                                        matter.categoryId = null
                                    common(matter)
                                }
                                else -> {
                                    // Both branches end the same way: categoryId comes from the
                                    // category, and buildInCategoryId becomes the category's
                                    // buildInCateId, for example 0 for a custom category and 5 for
                                    // one with build-in id 5. A missing category leaves the matter
                                    // unchanged but still counts it as taken.
                                    val cate =
                                        RealmDateCateModel.getModelById(realmOuter, relation.modelIdA)
                                    if (cate != null) {
                                        if (cate.buildInCateId != 0) {
                                            matter.categoryId = cate.categoryId
                                            matter.buildInCategoryId = cate.buildInCateId
                                            common(matter)
                                        } else {
                                            matter.categoryId = cate.categoryId
                                            matter.buildInCategoryId = 0
                                            common(matter)
                                        }
                                    } else {
                                        common(matter)
                                    }
                                }
                            }
                        }
                    }
                    // relation types whose model B is a background image
                    "11003", "11005", "11008", "11009" -> {
                        val matter = RealmBackgroundImageModel.getModelByImageId(
                            context,
                            realmOuter,
                            relation.modelIdB
                        )
                        matter?.let { image ->
                            when (relation.isDelete) {
                                true -> {
                                    image.eventId = null
                                    common(image)
                                }
                                else -> {
                                    image.eventId = relation.modelIdA
                                    common(image)
                                }
                            }
                        }
                    }
                }
            }
        }
        // A delete relation reports its id even when nothing was found to change.
        if (relation.isDelete || taken) {
            return relation.clVirtualRelationId
        }
        return null
    }
}
