package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calvotro.cldb_android.BaseCldbSyncController
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The event actions the edit, detail and manager screens start (lock, archive, delete, icon),
 * each run off the main thread through ModelPresenter with its callback back on the main
 * thread; plus the sync controller and permission and drawable look-ups.
 */
object ContextHelper {
    @JvmField val instance: ContextHelper = this

    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val executorDispatcher: CoroutineContext = Dispatchers.IO
    @JvmField val coroutineContext: CoroutineContext = Dispatchers.IO
    @JvmField val DEFAULT_CONTEXT: CoroutineContext = Dispatchers.Default
    @JvmField val BACKGROUND_CONTEXT: CoroutineContext = Dispatchers.IO

    /** Set at start by AppApplication, through ModelPresenter.cldbSyncController. */
    lateinit var cldbSyncController: BaseCldbSyncController

    fun cldbDataSource(): CldbDataSource = ModelPresenter.cldbDataSource()
    fun localRealmDataSource(): LocalRealmDataSource = ModelPresenter.localRealmDataSource()
    fun getRealm(): LocalRealmDataSource = ModelPresenter.localRealmDataSource()

    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    object DrawableHelper {
        @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }

    @JvmStatic fun getImageUrl(image: RealmBackgroundImageModel?): String? = ModelPresenter.getImageUrl(image)

    @JvmStatic fun getEventColorId(eventId: String?): String = ModelPresenter.getColorIdByEventId(eventId)

    @JvmStatic
    fun findCategoryById(categoryId: String?): RealmDateCateModel? = Realm.getDefaultInstance().use { realm ->
        RealmDateCateModel.getModelById(realm, categoryId)?.let { realm.copyFromRealm(it) }
    }

    /** Fills in the other half of the model's category pair (id and built-in id) from the stored category. */
    @JvmStatic
    fun persistModel(model: RealmDateContentModel) {
        Realm.getDefaultInstance().use { realm ->
            val categoryId = model.categoryId
            if (categoryId != null) {
                RealmDateCateModel.getModelById(realm, categoryId)?.let { model.setBuildInCategoryId(it.buildInCateId) }
            } else if (model.buildInCategoryId != 0) {
                RealmDateCateModel.getModelByBuildInId(realm, model.buildInCategoryId)?.let { model.setCategoryId(it.categoryId) }
            }
        }
    }

    /** Whether the two models sit in different categories: its one caller, the editor's change check, counts true as a change. */
    @JvmStatic
    fun isModelEqual(a: RealmDateContentModel?, b: RealmDateContentModel?): Boolean =
        a != null && b != null && (a.categoryId != b.categoryId || a.buildInCategoryId != b.buildInCategoryId)

    private fun runThenCall(callback: Function0<*>?, work: suspend () -> Unit) {
        CoroutineDispatchers.launch(Dispatchers.IO) {
            work()
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }

    suspend fun unArchiveEvent(eventId: String) {
        val model = ModelPresenter.findModelById(eventId) ?: return
        if (model.isArchived) {
            model.setStatus(0)
            ModelPresenter.saveModel(model, null)
        }
    }

    /** In the archive list unarchives the events, in the lock list (unlock true) unlocks them. */
    @JvmStatic
    fun updateArchiveState(context: Context?, callback: Function0<*>?, eventIds: List<String>, unlock: Boolean) =
        runThenCall(callback) {
            for (id in eventIds) {
                if (unlock) ModelPresenter.tryUnlockEvent(id) { it.restoreModel() } else unArchiveEvent(id)
            }
            EventRepository.resetMilestoneCache()
        }

    @JvmStatic
    fun requestLock(context: Context?, eventId: String, callback: Function0<*>?) =
        runThenCall(callback) { ModelPresenter.lockEventCheck(context, eventId) }

    /** Archives the event, or brings it back when it is archived already. */
    @JvmStatic
    fun handleEventAction(context: Context, eventId: String, callback: Function0<*>?) =
        runThenCall(callback) {
            if (ModelPresenter.canArchiveAwait(eventId)) ModelPresenter.archiveEventAwait(eventId, ArchiveDateContentSuspend(context))
            else unArchiveEvent(eventId)
        }

    /** Moves the event (with its children) to the trash, or deletes it for good when toTrash is false. */
    @JvmStatic
    fun deleteEventWithCallback(context: Context?, callback: Function0<*>?, eventId: String, toTrash: Boolean, locked: Boolean?) =
        runThenCall(callback) {
            if (toTrash) ModelPresenter.trashDateContentByIdWithChild(eventId, null) else ModelPresenter.deleteDateContentById(eventId)
        }

    @JvmStatic
    fun applyIcon(context: Context?, eventId: String?, iconId: String?, callback: Function0<*>?) =
        runThenCall(callback) { ModelPresenter.saveIconToImageModelAwait(eventId, iconId) }

    @JvmStatic fun refreshAll(context: Context?) = ModelPresenter.refreshDisplay(context)

    @JvmStatic fun handleMissingData(context: Context?) = ModelPresenter.notifyDataUnavailable(context)
}
