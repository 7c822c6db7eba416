package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.calvotro.cldb_android.BaseCldbSyncController
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache
import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * The app's data facade: reads and writes events ("date contents"), categories, their
 * parent/child relations and background images in Realm, and hands each change to the cldb
 * layer (CldbDataSource) when the application has set one. AppApplication sets the data sources,
 * the block-window controller, the sync controller and the sync action at start.
 *
 * Event status: 0 active, 2 archived, 3 locked; trashed events carry inTrash.
 */
object ModelPresenter {
    private const val TAG = "ModelPresenter"

    @JvmField val instance: ModelPresenter = this
    @JvmField val Companion: ModelPresenter = this
    @JvmStatic fun instance(): ModelPresenter = this

    // Realm work runs off the main thread; each call opens its own Realm instance there.
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val realmDispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val io: CoroutineContext = Dispatchers.IO
    @JvmField val ioContext: CoroutineContext = Dispatchers.IO
    @JvmField val queryContext: CoroutineContext = Dispatchers.IO
    @JvmField val executorDispatcher: CoroutineContext = Dispatchers.IO
    @JvmField val coroutineContext: CoroutineContext = Dispatchers.IO
    @JvmField val scope: CoroutineContext = Dispatchers.IO
    @JvmField val backgroundContext: CoroutineContext = Dispatchers.Default
    @JvmField val defaultScope: CoroutineContext = Dispatchers.Default
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField val dialogHost: String = TAG
    @JvmField val dialogTag: String = TAG

    @JvmField var localRealmDataSource: LocalRealmDataSource? = null
    @JvmField var cldbDataSource: CldbDataSource? = null
    @JvmField var appBlockWindowController: BlockWindowController? = null
    var cldbSyncController: BaseCldbSyncController
        get() = ContextHelper.cldbSyncController
        set(value) {
            ContextHelper.cldbSyncController = value
        }
    @JvmField var syncAction: (suspend () -> Unit)? = null

    fun localRealmDataSource(): LocalRealmDataSource =
        localRealmDataSource ?: throw IllegalStateException("ModelPresenter.localRealmDataSource is not set")

    fun localDataSource(): LocalRealmDataSource = localRealmDataSource()
    fun getLocalRealmDataSource(): LocalRealmDataSource = localRealmDataSource()
    fun getDataSource(): LocalRealmDataSource = localRealmDataSource()
    val realmDataSource: LocalRealmDataSource get() = localRealmDataSource()
    val cldb: LocalRealmDataSource get() = localRealmDataSource()

    fun cldbDataSource(): CldbDataSource =
        cldbDataSource ?: throw IllegalStateException("ModelPresenter.cldbDataSource is not set")

    val categoryDao: CldbDataSource get() = cldbDataSource()

    fun blockWindow(): BlockWindowController =
        appBlockWindowController ?: throw IllegalStateException("ModelPresenter.appBlockWindowController is not set")

    fun modelRepository(): BlockWindowController = blockWindow()

    fun getRelationRepository(): ModelPresenter = this

    fun backgroundImageDataSource(): BackgroundImages = BackgroundImages

    /** Background images by event id. */
    object BackgroundImages {
        fun findById(eventId: String?): RealmBackgroundImageModel? = withRealm { realm ->
            (RealmBackgroundImageModel.getValidModelByEventId(realm, eventId)
                ?: RealmBackgroundImageModel.getColorModelByEventId(realm, eventId))?.let { realm.copyFromRealm(it) }
        }
    }

    /** Serialises the seeding of built-in data: await() takes the turn, onResult() hands it back. */
    class InitBuildInDataJob {
        private val mutex = Mutex()
        suspend fun await() = mutex.lock()
        fun onResult(result: Any?) {
            if (mutex.isLocked) mutex.unlock()
        }
    }

    private val initBuildInDataJob = InitBuildInDataJob()

    @JvmStatic fun getInitBuildInDataJob(): InitBuildInDataJob = initBuildInDataJob

    private fun appContext(): Context? = localRealmDataSource?.context

    private inline fun <T> withRealm(block: (Realm) -> T): T = Realm.getDefaultInstance().use(block)

    // ---- reads ----

    private fun findManaged(realm: Realm, eventId: String?): RealmDateContentModel? =
        realm.where(RealmDateContentModel::class.java).equalTo("eventId", eventId).findFirst()

    @JvmStatic
    fun findModelById(eventId: String?): RealmDateContentModel? = withRealm { realm ->
        findManaged(realm, eventId)?.let { realm.copyFromRealm(it) }
    }

    @JvmStatic fun getEntityById(eventId: String?): RealmDateContentModel? = findModelById(eventId)

    @JvmStatic
    fun loadAllEvents(): List<RealmDateContentModel> = withRealm { realm ->
        realm.copyFromRealm(RealmDateContentModel.getAllUnTrashModels(realm))
    }

    /**
     * The events of a category: the local ids stand for the home list (all events not archived,
     * locked or trashed), milestones, archived and locked events, and "all"; any other id is a
     * category id. Without includeParentList, events that are children of another are left out.
     */
    @JvmStatic
    @JvmOverloads
    fun getDateContentModelsByCategory(categoryId: String?, includeParentList: Boolean = false): List<RealmDateContentModel> =
        withRealm { realm ->
            val all by lazy { realm.copyFromRealm(RealmDateContentModel.getAllUnTrashModels(realm)) }
            val list = when (categoryId) {
                "CATEGORY_LOCAL_ID_HOME" -> all.filter { it.status == 0 }
                "CATEGORY_LOCAL_ID_ALL" -> all
                "CATEGORY_LOCAL_ID_ARCHIVED" -> realm.copyFromRealm(RealmDateContentModel.getAllArchivedModels(realm))
                "CATEGORY_LOCAL_ID_LOCKED" -> realm.copyFromRealm(RealmDateContentModel.getAllLockedModels(realm))
                "CATEGORY_LOCAL_ID_MILESTONE" -> {
                    val ids = AppSettings.getFilteredIds(localRealmDataSource?.context)
                    all.filter { it.status == 0 && (ids == null || !ids.contains(it.eventId)) }
                }
                else -> when (val buildIn = RealmDateCateModel.getModelById(realm, categoryId)?.buildInCateId) {
                    // the home category lists every active event, an own category its own events; a built-in one also
                    // takes those of its built-in id (2 also built-in 0) that no other existing category holds
                    1 -> realm.copyFromRealm(RealmDateContentModel.getAllHomeModels(realm))
                    null, 0 -> all.filter { it.status == 0 && it.categoryId == categoryId }
                    else -> RealmDateContentModel.getModelByCatIdOrBuildInCatId(realm, categoryId, buildIn).orEmpty()
                        .filter { it.categoryId == categoryId || RealmDateCateModel.getModelById(realm, it.categoryId) == null }
                }
            }
            if (includeParentList) {
                list
            } else {
                val children = realm.where(RealmEntriesRelationModel::class.java).findAll().map { it.subID }.toHashSet()
                list.filter { !children.contains(it.eventId) }
            }
        }

    @JvmStatic fun getDatesByCategory(categoryId: String?): List<RealmDateContentModel?> = getDateContentModelsByCategory(categoryId, true)

    @JvmStatic fun getEventsByCategory(categoryId: String?): List<RealmDateContentModel> = getDateContentModelsByCategory(categoryId, true)

    /** The colour id of an event's look: its colour model's appearance, else the default. */
    @JvmStatic
    fun getColorIdByEventId(eventId: String?): String = withRealm { realm ->
        (RealmBackgroundImageModel.getColorModelByEventId(realm, eventId)
            ?: RealmBackgroundImageModel.getValidModelByEventId(realm, eventId))?.colorId ?: "DEFAULT_COLOR_ID"
    }

    @JvmStatic fun getEventColor(eventId: String?): String = getColorIdByEventId(eventId)

    @JvmStatic fun getBackgroundPath(image: RealmBackgroundImageModel?): String? = image?.path

    @JvmStatic fun resolveLabel(image: RealmBackgroundImageModel?): String? = getBackgroundPath(image)

    @JvmStatic fun getImageUrl(image: RealmBackgroundImageModel?): String? = image?.path?.let { "file://$it" }

    /** A category's background image. */
    suspend fun getBackgroundImage(categoryId: String): RealmBackgroundImageModel? = withRealm { realm ->
        RealmBackgroundImageModel.getValidModelByEventId(realm, categoryId, RealmBackgroundImageModel.IMAGE_TYPE_CATEGORY_BG)
            ?.let { realm.copyFromRealm(it) }
    }

    /** The category id a widget stored; null and blank stand for the built-in category 1. */
    @JvmStatic
    fun parseCategoryId(categoryId: String?): RealmDateCateModel? = withRealm { realm ->
        val model = if (categoryId.isNullOrEmpty()) RealmDateCateModel.getModelByBuildInId(realm, 1)
        else RealmDateCateModel.getModelById(realm, categoryId)
        model?.let { realm.copyFromRealm(it) }
    }

    /** Every category's id, in display order. */
    suspend fun getAllDateCategoryIdAwait(): ArrayList<String> = withRealm { realm ->
        RealmDateCateModel.getAllModelsSorted(realm).mapNotNullTo(ArrayList()) { it.categoryId }
    }

    // ---- parent / child relations (mainID is the parent, subID the child) ----

    fun getRelationsByEventId(eventId: String?): List<RealmEntriesRelationModel> = withRealm { realm ->
        realm.copyFromRealm(realm.where(RealmEntriesRelationModel::class.java).equalTo("mainID", eventId).findAll())
    }

    private fun parentRelation(childId: String?): RealmEntriesRelationModel? = withRealm { realm ->
        realm.where(RealmEntriesRelationModel::class.java).equalTo("subID", childId).findFirst()?.let { realm.copyFromRealm(it) }
    }

    suspend fun getParentId(childId: String?): String? = parentRelation(childId)?.mainID

    suspend fun getParentModelByChildIdAwait(childId: String?): RealmDateContentModel? =
        parentRelation(childId)?.let { findModelById(it.mainID) }

    private fun children(parentId: String?): List<RealmDateContentModel> =
        getRelationsByEventId(parentId).mapNotNull { findModelById(it.subID) }

    /** The children of an event; trashed ones only with includeDeleted, archived ones only with includeArchived. */
    suspend fun getChildModelListByParentId(
        parentId: String?, includeLocked: Boolean, includeDeleted: Boolean, includeArchived: Boolean
    ): List<RealmDateContentModel> = children(parentId).filter {
        (includeDeleted || !it.isInTrash) && (includeArchived || !it.isArchived) && (includeLocked || !it.isLocked)
    }

    suspend fun getChildCountByParentId(parentId: String?, includeHidden: Boolean, includeDeleted: Boolean): Int =
        getChildModelListByParentId(parentId, includeHidden, includeDeleted, includeHidden).size

    @JvmStatic fun countByParentId(parentId: String?): Int = children(parentId).count { !it.isInTrash }

    /** Trashed children of an event. */
    fun getTrashModelByEventId(eventId: String?): List<RealmDateContentModel> = children(eventId).filter { it.isInTrash }

    fun loadEntriesForTrash(eventId: String?, needDateObject: Boolean = false): List<RealmDateContentModel> =
        getTrashModelByEventId(eventId)

    /** Number of children of an event that locking it would lock too. */
    fun lockedEventCount(eventId: String?, includeChildren: Boolean, includeDeleted: Boolean): Int =
        if (!includeChildren) 0 else children(eventId).count { !it.isLocked && (includeDeleted || !it.isInTrash) }

    suspend fun loadCount(): Long = withRealm { realm -> realm.where(RealmDateContentModel::class.java).count() }

    // ---- writes ----

    /** Fills in the model's category pair before it is saved. */
    @JvmStatic
    fun prepareModel(model: RealmDateContentModel) = ContextHelper.persistModel(model)

    private suspend fun writeModel(model: RealmModel) = withContext(dispatcher) {
        // cldb first: its commit holds what changed against the stored model, so Realm takes it after
        val cldb = cldbDataSource
        if (cldb != null && model is RealmObject) cldb.saveAttribute(model)
        withRealm { realm -> realm.executeTransaction { it.copyToRealmOrUpdate(model) } }
        invalidateCaches()
    }

    private suspend fun removeModel(model: RealmModel, query: (Realm) -> RealmQuery<*>) {
        withRealm { realm -> realm.executeTransaction { query(it).findAll().deleteAllFromRealm() } }
        val cldb = cldbDataSource
        if (cldb != null && model is RealmObject) cldb.deleteAttribute(model)
        invalidateCaches()
    }

    /** The stored data changed: the cached card lists go, and the screens holding them load again. */
    private fun invalidateCaches() {
        clearAllCaches(appContext())
        EventBusHolder.getInstance().post(EventBusMessageInvalidateCache())
    }

    suspend fun saveModel(model: RealmDateContentModel, onSaved: (() -> Unit)?) {
        prepareModel(model)
        writeModel(model)
        onSaved?.invoke()
    }

    suspend fun saveDateContentAwait(model: RealmDateContentModel, parentId: String?) {
        saveModel(model, null)
        if (parentId != null) writeModel(RealmEntriesRelationModel(parentId, model.eventId))
        EventRepository.resetMilestoneCache()
    }

    suspend fun saveDateContent(model: RealmDateContentModel, parentId: String?) = saveDateContentAwait(model, parentId)

    suspend fun updateDateContents(context: Context?, list: List<RealmDateContentModel>) {
        for (model in list) saveModel(model, null)
    }

    /** Changes the stored model with this id; the unmanaged, changed copy is returned. */
    inline fun <reified T : RealmModel> modifyModel(id: String, crossinline change: T.() -> Unit): T =
        modifyModelOf(T::class.java, id) { it.change() }

    fun <T : RealmModel> modifyModelOf(type: Class<T>, id: String, change: (T) -> Unit): T = withRealm { realm ->
        val field = when (type) {
            RealmBackgroundImageModel::class.java -> "imageId"
            RealmDateCateModel::class.java -> "categoryId"
            else -> "eventId"
        }
        var result: T? = null
        realm.executeTransaction {
            val model = it.where(type).equalTo(field, id).findFirst()
                ?: throw IllegalArgumentException("no ${type.simpleName} with $field $id")
            change(model)
            result = it.copyFromRealm(model)
        }
        result!!
    }

    private suspend fun changeEvent(eventId: String?, change: suspend (RealmDateContentModel) -> Unit): RealmDateContentModel? {
        val model = findModelById(eventId) ?: return null
        change(model)
        saveModel(model, null)
        return model
    }

    suspend fun archiveEventAwait(eventId: String, action: ArchiveDateContentSuspend) {
        changeEvent(eventId) { action(it) }
        EventRepository.resetMilestoneCache()
    }

    suspend fun canArchiveAwait(eventId: String?): Boolean = findModelById(eventId)?.let { !it.isArchived && !it.isInTrash } ?: false
    suspend fun canLockAwait(eventId: String?): Boolean = findModelById(eventId)?.let { !it.isLocked && !it.isInTrash } ?: false
    suspend fun canUnArchiveAwait(eventId: String?): Boolean = findModelById(eventId)?.isArchived ?: false
    suspend fun canUnLockAwait(eventId: String?): Boolean = findModelById(eventId)?.isLocked ?: false

    /** Locks the event and its children (lockDateContent also cancels their reminders). */
    suspend fun lockEventCheck(context: Context?, eventId: String?) {
        val ids = listOf(eventId) + getRelationsByEventId(eventId).map { it.subID }
        val ctx = context ?: appContext()
        for (id in ids) changeEvent(id) { if (ctx != null) lockDateContent(ctx, it) else it.lockModel() }
        EventRepository.resetMilestoneCache()
    }

    suspend fun tryToLockEventAwait(eventId: String, callback: LockEventSuspend) {
        lockEventCheck(appContext(), eventId)
        callback.callbackSuspend()
    }

    suspend fun lockDateContentByIds(context: Context?, ids: List<String>) {
        for (id in ids) lockEventCheck(context, id)
    }

    /** Unlocks an event (and its children) through the restoring action. */
    suspend fun tryUnlockEvent(eventId: String, restore: suspend (RealmDateContentModel) -> Unit) {
        val ids = listOf(eventId) + getRelationsByEventId(eventId).map { it.subID }
        for (id in ids) {
            val model = findModelById(id)
            if (model != null && model.isLocked) changeEvent(id) { restore(it) }
        }
        EventRepository.resetMilestoneCache()
    }

    /** Unlocks the event, then runs the callback on the main thread. */
    @JvmStatic
    fun requestUnlock(context: Context?, eventId: String, callback: Function0<*>?) {
        appScope.launch {
            tryUnlockEvent(eventId) { it.restoreModel() }
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }

    suspend fun restoreTrashEvent(eventId: String) {
        changeEvent(eventId) { it.restoreModel() }
        EventRepository.resetMilestoneCache()
    }

    suspend fun restoreEntries(eventId: String) = restoreTrashEvent(eventId)

    suspend fun restoreTrashEventCoroutine(context: Context, onRestored: Function0<*>?, eventId: String) =
        restoreTrashEvent(context, { onRestored?.invoke() }, eventId)

    /**
     * Moves an event to the trash together with its children; trash is the action on each model
     * (by default trashDateContentWithChildAwait: trashed, and its reminders cancelled).
     */
    suspend fun trashDateContentByIdWithChild(eventId: String, trash: (suspend (RealmDateContentModel) -> Unit)?) {
        val ctx = appContext()
        val ids = listOf(eventId) + getRelationsByEventId(eventId).map { it.subID }
        for (id in ids) changeEvent(id) {
            if (trash != null) trash(it) else if (ctx != null) it.trashDateContentWithChildAwait(ctx) else it.trashModel()
        }
        EventRepository.resetMilestoneCache()
        DateEventHelper.refreshAllWidgets(ctx) // as the save does (MultiTaskRunnable3): the widgets drop the event
    }

    suspend fun trashDateContentByIds(context: Context?, ids: List<String>) {
        val ctx = context ?: appContext()
        for (id in ids) trashDateContentByIdWithChild(id) { m -> if (ctx != null) m.trashDateContentWithChildAwait(ctx) else m.trashModel() }
    }

    /** Deletes an event for good, with its relations and its background images. */
    suspend fun deleteDateContentById(eventId: String) {
        val model = findModelById(eventId) ?: return
        withRealm { realm ->
            realm.executeTransaction {
                RealmDateContentModel.deleteModelByIdInTrans(it, eventId)
                it.where(RealmEntriesRelationModel::class.java).equalTo("mainID", eventId).or().equalTo("subID", eventId)
                    .findAll().deleteAllFromRealm()
            }
        }
        cldbDataSource?.deleteAttribute(model)
        invalidateCaches()
        for (image in withRealm { realm -> realm.copyFromRealm(realm.where(RealmBackgroundImageModel::class.java).equalTo("eventId", eventId).findAll()) }) {
            deleteModelAndRelation(image)
        }
        EventRepository.resetMilestoneCache()
        DateEventHelper.refreshAllWidgets(appContext())
    }

    suspend fun deleteDateContentsByIds(ids: List<String>) {
        for (id in ids) deleteDateContentById(id)
    }

    /** Deletes the given events; null deletes every event in the trash. */
    suspend fun deleteDateContentByIdsAwait(ids: List<String>?) {
        deleteDateContentsByIds(ids ?: withRealm { realm -> RealmDateContentModel.getAllTrashModels(realm).map { it.eventId } })
    }

    @JvmStatic
    fun deleteEvent(context: Context, eventId: String, callback: Function0<*>?) {
        appScope.launch { tryToArchiveEventAsync(context, { callback?.invoke(); Unit }, eventId) }
    }

    /** Deletes a user category; its events move to the uncategorised built-in category 2. */
    suspend fun deleteCategoryByIdAwait(context: Context?, model: RealmDateCateModel?, listener: Any?) {
        if (model == null) return
        val uncategorised = withRealm { realm -> RealmDateCateModel.getModelByBuildInId(realm, 2)?.let { realm.copyFromRealm(it) } }
        val events = withRealm { realm -> RealmDateContentModel.getModelByCustomCatId(realm, model.categoryId) ?: emptyList() }
        for (event in events) {
            event.setBuildInCategoryId(2)
            if (uncategorised != null) event.setCategoryId(uncategorised.categoryId)
            saveModel(event, null)
        }
        removeModel(model) { it.where(RealmDateCateModel::class.java).equalTo("categoryId", model.categoryId) }
        EventRepository.resetMilestoneCache()
        if (listener is android.view.View.OnClickListener) withContext(Dispatchers.Main) { listener.onClick(null) }
    }

    /** Saves the categories' order on the manage screen: the order each category carries. */
    suspend fun saveCategoryOrder(categories: List<RealmDateCateModel>) {
        categories.forEach { writeModel(it) }
        EventRepository.resetMilestoneCache()
    }

    /** Saves a category from its editor through the store, the sync data and the screens, as the other saves. */
    suspend fun saveCategory(category: RealmDateCateModel) = writeModel(category)

    // ---- background images ----

    private fun imageModelFor(eventId: String, type: Int = RealmBackgroundImageModel.IMAGE_TYPE_EVENT_BG): RealmBackgroundImageModel =
        withRealm { realm ->
            (RealmBackgroundImageModel.getLocalModelByEventId(realm, eventId, type)
                ?: RealmBackgroundImageModel.getModelOfDeviceByEventId(realm, eventId, RealmBackgroundImageModel.DEFAULT_DEVICE_ID_COLOR, type))
                ?.let { realm.copyFromRealm(it) }
        } ?: RealmBackgroundImageModel.generateColorModel(eventId)

    /** The event's stored image of this type, or null. */
    fun getBackgroundImageModel(eventId: String?, type: Int): RealmBackgroundImageModel? = withRealm { realm ->
        RealmBackgroundImageModel.getLocalModelByEventId(realm, eventId, type)?.let { realm.copyFromRealm(it) }
    }

    suspend fun saveImageModel(model: RealmBackgroundImageModel) = withContext(dispatcher) {
        writeModel(model)
        val eventId = model.eventId
        val imageId = model.imageId
        if (eventId != null && imageId != null) cldbDataSource?.saveImageRelation(eventId, imageId, model.type, false)
    }

    suspend fun doSaveModel(model: RealmBackgroundImageModel, fontId: String?) {
        if (fontId != null) {
            val sheet = model.getStyleSheetModel()
            sheet.setFontId(fontId)
            model.setStyleSheet(sheet)
        }
        saveImageModel(model)
    }

    suspend fun saveFontIdToImageModelAwait(model: RealmBackgroundImageModel, fontId: String) = doSaveModel(model, fontId)

    suspend fun saveColorToImageModelAwait(eventId: String, colorId: String, onSaved: ((RealmBackgroundImageModel?) -> Unit)?) {
        // the record getColorIdByEventId reads first: the colour-only one where it stands, as beside a background image
        val model = withRealm { realm -> RealmBackgroundImageModel.getColorModelByEventId(realm, eventId)?.let { realm.copyFromRealm(it) } }
            ?: imageModelFor(eventId)
        model.setColorId(colorId)
        saveImageModel(model)
        onSaved?.invoke(model)
    }

    suspend fun saveColorSelection(eventId: String, colorId: String, onSaved: ((RealmBackgroundImageModel?) -> Unit)?) =
        saveColorToImageModelAwait(eventId, colorId, onSaved)

    suspend fun saveHighlightColor(eventId: String, color: String?) {
        val model = imageModelFor(eventId)
        val sheet = model.getStyleSheetModel()
        sheet.setHighLightColor(color)
        model.setStyleSheet(sheet)
        saveImageModel(model)
    }

    suspend fun saveHighlight(eventId: String, color: String?) = saveHighlightColor(eventId, color)

    suspend fun saveIconToImageModelAwait(eventId: String?, iconId: String?): RealmBackgroundImageModel? {
        if (eventId == null) return null
        val model = imageModelToSave(eventId, appContext()) // the font save's record, which the icon's reader takes first
        val sheet = model.getStyleSheetModel()
        sheet.setIconId(iconId)
        model.setStyleSheet(sheet)
        saveImageModel(model)
        return model
    }

    @JvmStatic
    fun saveEventIcon(eventId: String, iconId: String?) {
        appScope.launch { saveIconToImageModelAwait(eventId, iconId) }
    }

    @JvmStatic
    fun saveEventFont(context: Context?, eventId: String, fontId: String, callback: Function1<Any?, *>?) {
        appScope.launch {
            val model = imageModelFor(eventId)
            doSaveModel(model, fontId)
            withContext(Dispatchers.Main) { callback?.invoke(model) }
        }
    }

    /** Removes the local files of an event's images of this type. */
    suspend fun deleteImageFileAwait(eventId: String, type: Int) {
        val paths = withRealm { realm ->
            RealmBackgroundImageModel.getAllModelByEventId(realm, eventId, type)
                .filter { it.isLocalDeviceModel }.mapNotNull { it.path }
        }
        for (path in paths) File(path).delete()
    }

    suspend fun deleteModelAndRelation(model: RealmBackgroundImageModel) {
        val imageId = model.imageId
        removeModel(model) { realm -> realm.where(RealmBackgroundImageModel::class.java).equalTo("imageId", imageId) }
        val eventId = model.eventId
        if (eventId != null && imageId != null) cldbDataSource?.saveImageRelation(eventId, imageId, model.type, true)
    }

    // ---- the event picker ----

    /** The event picker in the locked space: locks the picked event (and its children), then calls back on the main thread. */
    @JvmStatic
    fun loadEventModel(context: Context?, eventId: String, callback: Function0<*>?) {
        appScope.launch {
            lockEventCheck(context, eventId)
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }

    /** The event picker in the archive: archives the picked event (its reminders cancelled), then calls back on the main thread. */
    @JvmStatic
    fun loadEvent(context: Context?, eventId: String, callback: Function0<*>?) {
        appScope.launch {
            val ctx = context ?: appContext()
            if (ctx != null) archiveEventAwait(eventId, ArchiveDateContentSuspend(ctx))
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }

    // ---- caches, refresh and messages ----

    /** Drops every cached card list, so the next load queries Realm again. */
    @JvmStatic
    fun clearAllCaches(context: Context?) {
        SessionManager.instance?.items = null
        synchronized(EventRepository.lock) {
            val keys = HashSet<String?>()
            EventRepository.listCache?.let { keys.addAll(it.keys) }
            EventRepository.requestMap?.let { keys.addAll(it.keys) }
            for (key in keys) {
                EventRepository.enqueueCallbacks(key, EventRepository.requestMap?.remove(key))
                if (EventRepository.versionMap == null) EventRepository.versionMap = HashMap()
                EventRepository.versionMap[key] = EventRepository.getVersion(key) + 1L
                EventRepository.listCache?.remove(key)
                EventRepository.timestampCache?.remove(key)
            }
        }
    }

    /** Clears the caches and tells the screens and widgets to show the stored data again. */
    @JvmStatic
    fun refreshDisplay(context: Context?) {
        clearAllCaches(context)
        EventBusHolder.getInstance().post(EventBusMessageLocalRefresh())
        if (context != null) DateEventHelper.refreshAllWidgets(context)
    }

    @JvmStatic fun refreshModels(context: Context?) = refreshDisplay(context)

    /**
     * Drops the cached lists so that every screen reads the store again; V3BackupHelper calls it
     * after an import (which wrote the store) and after CldbManager.clearCldb (which emptied it).
     */
    suspend fun clearLocalData(context: Context?) {
        clearAllCaches(context)
    }

    /** Removes the default events created at first start, when the user kept them unchanged. */
    suspend fun clearDefaultData(context: Context?) {
        val ids = AppSettings.defaultEventIds ?: return
        for (id in ids) if (findModelById(id) != null) deleteDateContentById(id)
        AppSettings.defaultEventIds = ArrayList()
        clearAllCaches(context)
    }

    /** After the move to the cldb store: reload everything and start a sync. */
    suspend fun onMigrateFinish() {
        clearAllCaches(appContext())
        EventBusHolder.getInstance().post(EventBusMessageLocalRefresh())
        syncAction?.invoke()
    }

    @JvmStatic
    fun showDialog(builder: AlertDialog.Builder, tag: String?) {
        Handler(Looper.getMainLooper()).post { builder.show() }
    }

    /** Shows the category's name in an alert. */
    @JvmStatic
    fun showAlert(context: Context, categoryId: String?, listener: Any?) {
        val category = withRealm { realm -> RealmDateCateModel.getModelById(realm, categoryId)?.let { realm.copyFromRealm(it) } }
        val builder = AlertDialog.Builder(context)
        if (category == null) builder.setMessage(R.string.category_not_found_hint)
        else builder.setMessage(DateEventHelper.getCategoryName(context, category))
        builder.setPositiveButton(R.string.como_alter_confirm, null)
        showDialog(builder, dialogTag)
    }

    @JvmStatic
    fun showNetworkError(context: Context?) {
        if (context != null) Toast.makeText(context, R.string.cs_sign_in_network_error, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun notifyDataUnavailable(context: Context?) {
        if (context != null) Toast.makeText(context, R.string.category_not_found_hint, Toast.LENGTH_SHORT).show()
    }
}
