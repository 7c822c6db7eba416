/*
 * Converts local Realm records (events, categories, entry relations, background images) into
 * CSBaseSyncAttribute objects for the cloud. It also turns dates and image paths into the string
 * forms used there, and forwards device-info and inbox requests to CSUserController. The first
 * getInstance call fetches the presenter from the application's CloudPresenterProvider and caches
 * it in the companion. getStatusAndShowSyncInit runs a chain of checks that ends in a user-status
 * refresh, which stores the server's upload page size and may open the sync-init window on the
 * current activity. The inbox is cached in the "PREFERENCE_NAME_CLOUD_INBOX" preferences:
 * requestInbox reposts it on EventBus, and reset wipes it.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.calvotro.clover_cloud.models.CSInboxEntity
import com.calvotro.clover_cloud.models.message.CSMessageInbox
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.daysmatter.cosmi.models.Config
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
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import org.greenrobot.eventbus.EventBus

/**
 * Only getStatusAndShowSyncInit uses the two controllers passed in here: the sync controller for
 * the init state and the window, and the network controller for the status refresh.
 */
class CloudPresenter(private val cldbSyncController: CldbSyncController, private val cldbNetWorkController: DmtrNetworkController) : CloudUserStore() {

    companion object CloudHelper{
        /**
         * Shared parser; toSyncImage uses it for the server style-sheet JSON.
         */
        @JvmField val gson = Gson()
        /**
         * Set by the first getInstance call; later calls return it without asking the provider
         * again.
         */
        private var instance: CloudPresenter? = null

        @JvmStatic
        fun getInstance(context: Context): CloudPresenter {
            // The provider is looked up from the application context, so the cached presenter does
            // not hold on to the caller's activity.
            return instance ?: ApplicationHelper.getInstance(context.applicationContext, CloudPresenterProvider::class.java)
                .getCloudPresenter()
                .also { instance = it }
        }

        @JvmStatic
        fun parseDateToMillis(dateStr: String?): Long {
            // Null or empty input gives 0, the value formatDate turns back into null. Parsing uses
            // the device's default time zone, so the millis for a given day string depend on that
            // zone.
            if (dateStr == null || dateStr.isEmpty()) return 0
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            var dt: Date? = null
            try {
                dt = sdf.parse(dateStr)
            } catch (e: ParseException) {
                // A parse failure is only printed and then also yields 0, so callers cannot tell a
                // malformed string from an empty one.
                e.printStackTrace()
            }
            return if (dt != null) dt.time else 0
        }

        @JvmStatic
        fun getImagePath(type: Int, path: String): String {
            // Appearance names ending in "-appearance" are not file paths and pass through
            // unchanged.
            if (path.endsWith("-appearance")) {
                return path
            }
            val basePath = "Documents/"
            val imagePath: String?
            when (type) {
                3 -> imagePath = basePath + "Album" + "/" + extractFileName(path)
                2, 1 -> imagePath = basePath + "BookBackground" + "/" + extractFileName(path)
                0 -> imagePath = basePath + "MatterImages" + "/" + extractFileName(path)
                else -> imagePath = basePath + "MatterImages" + "/" + extractFileName(path)
            }
            return imagePath
        }

        // Last path segment, or null when the path ends with '/'
        fun extractFileName(path: String): String? {
            // A path without any slash matches whole, and an empty path gives null.
            return Regex("[^/]+$").find(path)?.value
        }

        @JvmStatic
        fun resolveDocumentPath(context: Context, path: String): String {
            // Only paths in the "Documents..." form, as produced by getImagePath, are rewritten;
            // anything else is returned as given.
            if (!path.startsWith("Documents")) {
                return path
            }

            if (path.endsWith("-appearance")) {
                return path
            }

            // The folder part is dropped: "Documents/Album/pic.jpg" becomes "<filesDir>/pic.jpg",
            // so every image type resolves into the same directory and only the file name tells
            // them apart.
            val fileName = extractFileName(path)

            val dir = context.getFilesDir()
            dir.mkdirs()

            return dir.getPath() + "/" + fileName
        }

        @JvmStatic
        fun formatDate(time: Long): String? {
            // 0 is the "no date" value that parseDateToMillis returns for empty input, so an empty
            // date round-trips to null.
            if (time == 0L) {
                return null
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time

            // Uses the same pattern and default time zone as parseDateToMillis, so a value from
            // that method formats back to the same day string on the same device.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(calendar.time)
        }

        @JvmStatic
        fun uploadDevicesInfo(context: Context) {
            val cloudController = CloudSyncController.Provider.getInstance(context)
            // The user refresh happens only when cloud is supported. Its callback is created once
            // and kept on the controller for later calls. The device-info upload below runs either
            // way and throws if accountApi or appContext is null.
            if ((isCloudSupported(CloudNetController.appContext))) {
                val accountApi = cloudController.accountApi!!
                if (cloudController.refreshCallback == null) {
                    cloudController.refreshCallback = RefreshUserCallback(cloudController)
                }
                CSUserController.refreshUser(accountApi, cloudController.refreshCallback!!)
            }
            val controller = CloudSyncController.Provider.getInstance(context)
            CSUserController.putDevicesInfo(controller.accountApi!!, CloudNetController.appContext!!, NoOpStringCallback(), controller.getDeviceInfo().toMap())
        }

        @JvmStatic
        fun mapCategoryIdToCode(cateId: String?): Int {
            if (cateId == null) {
                return 0
            }
            // Exact inverse of the mapping in toSyncDefaultCategory: "-1"→1, "0"→2, "1"→3, "2"→4.
            // Null or unknown ids give 0, the code toSyncAttribute treats as a user-created
            // category.
            when (cateId) {
                "1" -> return 3
                "0" -> return 2
                "2" -> return 4
                "-1" -> return 1
                else -> return 0
            }
        }

        /**
         * Chooses the converter by runtime type. Null and unlisted types give null. A category
         * with built-in id 0 is sent as a user category; any other id is sent as a default
         * category. Relation models build their own sync model.
         */
        fun toSyncAttribute(context: Context, w: RealmObject?): CSBaseSyncAttribute? {
            if (w is RealmDateContentModel) {
                return toSyncEvent(w)
            } else if (w is RealmDateCateModel) {
                val model: RealmDateCateModel? = w
                return if (model?.getBuildInCateId() == 0) toSyncCategory(model) else toSyncDefaultCategory(model)
            } else if (w is RealmEntriesRelationModel) {
                val model: RealmEntriesRelationModel? = w
                return model?.generateSyncModel()
            } else if (w is RealmBackgroundImageModel) {
                return toSyncImage(context, w)
            } else if (w is RealmDefaultEntriesRelationModel) {
                val model: RealmDefaultEntriesRelationModel? = w
                return model?.generateSyncModel()
            }
            return null
        }

        fun toSyncEvent(model: RealmDateContentModel?): SyncAttributeEvent? {
            if (model == null) return null
            val syncAttributeEvent = SyncAttributeEvent()
            syncAttributeEvent.setAlwaysOnTop(model.isAlwaysOnTop())
            syncAttributeEvent.setCreatedAt(model.getCreateAt())
            syncAttributeEvent.setDeletedAt(model.getDeletedAt())
            syncAttributeEvent.setDefaultCategoryID(model.getSyncBuildInCategoryId())
            syncAttributeEvent.setDueDate(model.getOriginDueDate())
            syncAttributeEvent.setDueDateString(model.getDueDateString())
            // End-date fields are copied only when the event has an end date; otherwise they keep
            // SyncAttributeEvent's defaults, while hasEndDate is still sent.
            if (model.isHasEndDate()) {
                syncAttributeEvent.setEndDate(model.getOriginEndDate())
                syncAttributeEvent.setEndDateString(model.getEndDateString())
            }
            syncAttributeEvent.setHasEndDate(model.isHasEndDate())
            syncAttributeEvent.setEventID(model.getEventId())
            syncAttributeEvent.setAccurateDate(model.isAccurateDate())
            syncAttributeEvent.setCloudData(model.isCloudData())
            syncAttributeEvent.setPrecise(model.isPrecise())
            // The local trash flag is what the cloud model receives as its delete flag.
            syncAttributeEvent.setDelete(model.isInTrash())
            syncAttributeEvent.setStatus(model.getStatus())
            syncAttributeEvent.setLastModified(model.getLastModified())
            syncAttributeEvent.setLunarCalendar(model.isLunarCalendar())
            syncAttributeEvent.setName(model.getName())
            syncAttributeEvent.setRepeatType(model.getRepeatType())
            syncAttributeEvent.setRepeatInterval(model.getInterval())
            syncAttributeEvent.setTimezoneOffset(model.getTimezoneOffset())
            syncAttributeEvent.setUnstar(model.isUnStar())
            syncAttributeEvent.setTimezoneName(model.getTimezoneName())
            syncAttributeEvent.setIncludeDueDate(model.isIncludeDueDate())
            syncAttributeEvent.setPreciseTimeOffset(model.getPreciseTimeOffset().toDouble())
            // The same event id is sent both as the event ID and as the iCal event id.
            syncAttributeEvent.setiCalEventId(model.getEventId())
            return syncAttributeEvent
        }

        fun toSyncCategory(model: RealmDateCateModel?): SyncAttributeCategory? {
            if (model == null) return null

            val categoryItem: SyncAttributeCategory = SyncAttributeCategory()
            categoryItem.setCategoryID(model.getCategoryId())
            categoryItem.setCreatedAt(model.getCreatedAt())
            categoryItem.setDisplayOrder(model.getDisplayOrder())
            // Categories are always flagged as cloud data, whereas events copy the model's own
            // flag.
            categoryItem.setCloudData(true)
            categoryItem.setLastModified(model.getLastModified())
            categoryItem.setName(model.getCatName())
            categoryItem.setDefaultCover(model.getDefaultCover())
            categoryItem.setIcon(model.getIcon())

            return categoryItem
        }

        fun toSyncDefaultCategory(model: RealmDateCateModel?): SyncAttributeDefaultCategory? {
            if (model == null) return null

            // Local built-in category ids map to the cloud's default category ids
            var categoryId: String? = null
            // Any other id, including 0, leaves categoryId null; toSyncAttribute only routes
            // non-zero ids here.
            when (model.getBuildInCateId()) {
                1 -> categoryId = "-1"
                2 -> categoryId = "0"
                3 -> categoryId = "1"
                4 -> categoryId = "2"
            }

            val categoryItem: SyncAttributeDefaultCategory = SyncAttributeDefaultCategory()
            categoryItem.setCategoryID(categoryId)
            categoryItem.setCreatedAt(model.getCreatedAt())
            categoryItem.setDisplayOrder(model.getDisplayOrder())
            categoryItem.setCloudData(true)
            categoryItem.setLastModified(model.getLastModified())
            categoryItem.setName(model.getCatName())
            categoryItem.setDefaultCover(model.getDefaultCover())
            categoryItem.setIcon(model.getIcon())

            return categoryItem
        }

        fun toSyncImage(context: Context, model: RealmBackgroundImageModel?): SyncAttributeImage? {
            if (model == null) return null
            val item = SyncAttributeImage()

            item.setMatterID(model.eventId)

            val path = model.path
            // A null path stays null; otherwise it is rewritten into the "Documents/..." form
            // chosen by the image type.
            item.setPath(if ((path == null)) null else getImagePath(model.type, path))
            item.setDeviceIdentifier(model.deviceIdentifier)
            item.setType(model.type)

            // The map starts from the server's JSON when present, so keys this method does not
            // manage survive the round trip. Numbers parsed by Gson into this map come back as
            // Double.
            var styleSheet: HashMap<String, Any?> = HashMap<String, Any?>()

            if (model.serverStyleSheetJson != null) {
                val t = object : TypeToken<HashMap<String, Any?>>() {
                }
                styleSheet = gson.fromJson<HashMap<String, Any?>>(model.serverStyleSheetJson, t.getType())
            }

            if (model.getStyleSheetModel() != null) {
                val styleSheetModel: EventStyleSheetModel = model.getStyleSheetModel()

                val textColor = styleSheetModel.getTextColor()
                val color = styleSheetModel.getHighLightColor()
                val iconId = styleSheetModel.getIconId()
                val fontId = styleSheetModel.getFontId()

                item.setFontID(fontId)

                // Only black or white is sent: a text colour of 0 becomes "000000" and any other
                // value "FFFFFF".
                if (textColor == 0) {
                    styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_CONTENT_TEXT_COLOR, "000000")
                } else {
                    styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_CONTENT_TEXT_COLOR, "FFFFFF")
                }
                // A null or empty highlight removes the key rather than sending an empty value.
                if (color != null && color.length > 0) {
                    styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_HIGHLIGHT_COLOR, color)
                } else {
                    styleSheet.remove(SyncAttributeImage.STYLE_SHEET_KEY_HIGHLIGHT_COLOR)
                }


                if (iconId == null) {
                    styleSheet.remove(SyncAttributeImage.STYLE_SHEET_KEY_ICON_ID)
                } else {
                    // The icon id must be numeric: "12" is stored as the Int 12, while a
                    // non-numeric id drops the key.
                    try {
                        val iconNumber = iconId.toInt()
                        styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_ICON_ID, iconNumber)
                    } catch (e: NumberFormatException) {
                        styleSheet.remove(SyncAttributeImage.STYLE_SHEET_KEY_ICON_ID)
                    }
                }
            } else {
                // Without a local style-sheet model, the three managed keys are removed even if
                // the server JSON had them, and the font id is left unset.
                styleSheet.remove(SyncAttributeImage.STYLE_SHEET_KEY_CONTENT_TEXT_COLOR)
                styleSheet.remove(SyncAttributeImage.STYLE_SHEET_KEY_HIGHLIGHT_COLOR)

                styleSheet.remove(SyncAttributeImage.STYLE_SHEET_KEY_ICON_ID)
            }

            // The V2 key always gets the config's int id. The V1 key and appearanceID carry it
            // only for version-1 configs. For example, a version-2 config with int_id 7 gives V2 =
            // 7, V1 = -1 and appearanceID = null. With no appearance, both keys are -1.
            if (model.appearanceID != null) {
                val config: Config = AppearanceDrawables.findConfigById(model.appearanceID!!, false)
                val id = config.int_id
                val version = config.version
                styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_CLOUD_COLOR_V2, id)
                if (version == 1) {
                    styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_CLOUD_COLOR_V1, id)
                    item.setAppearanceID(model.appearanceID)
                } else {
                    styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_CLOUD_COLOR_V1, -1)
                    item.setAppearanceID(null)
                }
            } else {
                styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_CLOUD_COLOR_V1, -1)
                styleSheet.put(SyncAttributeImage.STYLE_SHEET_KEY_CLOUD_COLOR_V2, -1)
                item.setAppearanceID(null)
            }
            item.setStyleSheet(styleSheet)

            item.setCloudURL(model.cloudURL)
            item.setIsDelete(model.isDelete)
            item.setCreatedAt(model.createdAt)
            item.setDeletedAt(model.deletedAt)
            item.setLocation(model.location)
            item.setStickerData(model.stickerData)
            item.setEffectInfo(model.effectInfo)
            item.setMetaData(model.metaData)
            item.setDateInAlbum(model.dateInAlbum)
            item.setIdentifier(model.identifier)
            item.setMemo(model.memo)
            item.setIsNeedPassword(model.needPassword)
            return item
        }

        /**
         * Rows that a delete-all removes while syncing are written to the cloud store as deleted.
         * The items are detached copies (copyFromRealm), so they stay readable after the delete.
         */
        @JvmStatic
        fun reserveList(context: Context, items: List<*>?) {
            // Elements that are not RealmObjects are dropped. Nothing happens for null or empty
            // input, or when no data source is set.
            val models = items?.filterIsInstance<RealmObject>()
            if (models.isNullOrEmpty()) return
            val dataSource = ModelPresenter.cldbDataSource ?: return
            // Runs on a new IO scope that is not kept, so this returns before any deleteAttribute
            // call has run and the work cannot be cancelled from here. The models are handled one
            // by one in list order.
            CoroutineScope(Dispatchers.IO).launch {
                models.forEach { dataSource.deleteAttribute(it) }
            }
        }

        /** Background images that a delete-all removes while syncing: copied out, then as reserveList. */
        @JvmStatic
        fun moveCloudImageToTrash(context: Context, realm: Realm, results: RealmResults<RealmBackgroundImageModel>) {
            // The copy must be made on the realm's thread while the rows still exist. The detached
            // copies can then be read from the IO coroutine.
            reserveList(context, realm.copyFromRealm(results))
        }

        @JvmStatic
        fun requestInbox(context: Context) {
            // The cached inbox is posted first, so subscribers get something at once, before the
            // fresh request below.
            val sharedPreferences = context.applicationContext.getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", Context.MODE_PRIVATE)
            val inboxString = sharedPreferences.getString("CS_PREFERENCE_KEY_INBOX", null)
            // A missing value posts nothing, while malformed JSON makes Gson throw before any
            // request is sent.
            val entity = if (inboxString != null) (Gson().fromJson<CSInboxEntity>(inboxString, CSInboxEntity::class.java)) else null
            val inbox = if ((entity != null)) (CSMessageInbox(entity)) else null
            if (inbox != null) {
                EventBus.getDefault().post(inbox)
            }
            val controller = CloudSyncController.Provider.getInstance(context)
            CSUserController.requestInbox(controller.accountApi!!, InboxResponseCallback(controller))
        }

        @JvmStatic
        fun longOrZero(value: Long?): Long {
            // Treats null as 0.
            return value ?: 0L
        }
    }

    /**
     * Forgets what the signed-out user left behind: the cached inbox (onLogOut calls this before
     * it clears the stored user).
     */
    fun reset() {
        // Clears every key in the inbox preference file, and does nothing while appContext is
        // null.
        CloudNetController.appContext?.applicationContext
            ?.getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", Context.MODE_PRIVATE)
            ?.edit()?.clear()?.apply()
    }

    /**
     * Loads at exactly width×height in ARGB_8888, with no memory or disk cache. The callback fires
     * only on success; failure and cancel never reach it, so a caller waiting for a bitmap gets
     * nothing back.
     */
    fun loadImage(width: Int, height: Int, url: String, callback: BitmapCallback?) {
        val imageLoader: UniversalImageLoaderFacade = UniversalImageLoaderFacade.getInstance()
        val options: DisplayImageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .cacheOnDisk(false)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build()
        imageLoader.displayImage(url, ImageSize(width, height), options, object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {}

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
            }

            override fun onLoadingFailed(
                imageUri: String?,
                view: View?,
                failReason: FailReason?
            ) {
            }

            override fun onLoadingComplete(
                imageUri: String?,
                view: View?,
                loadedImage: Bitmap?
            ) {
                callback?.onBitmap(loadedImage)
            }
        })
    }

    /**
     * Each check returns silently, in this order: cloud support, sync not yet inited, settings
     * loaded, v3 migration done, then a network status refresh.
     */
    suspend fun getStatusAndShowSyncInit(context: Context) {
        JobLogger.log("CloudPresenter", MigrationLogMessage3(0, context))
        if (!isCloudSupported(context)) {
            return
        }

        if (cldbSyncController.isSyncInited()) {
            return
        }

        // Preferences are loaded on demand, because v3Migrated is read from them just below.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(context)
        }

        if (!AppSettings.v3Migrated) {
            return
        }

        // Suspends on the network call; a null response ends the method without storing anything.
        val rsp = cldbNetWorkController.refreshUserStatus()

        if (rsp != null) {
            if (rsp.u == null) {
                return
            }
            if (rsp.server == null) {
                return
            }

            // The upload page size is saved before the cached-user check, so it is kept even when
            // no user is cached.
            val limit = rsp.server.upload_per_page

            CloudSyncPrefs.getPrefs(context)
                .edit()
                .putInt("CS_PREFERENCE_KEY_UPLOAD_PER_PAGE", limit)
                .apply()

            // The cached user only gates the rest; its fields are not used here.
            val user = getCachedUser(context)
            if (user == null) {
                return
            }

            val hasCommits = rsp.u.isHas_commits
            JobLogger.log("CloudPresenter", SyncInitLogMessage(hasCommits))

            // The window opens only if a current activity is still referenced. The flag is true
            // when the server reports no commits for the user.
            var activity: Activity? = null
            val ref = AppApplication.currentActivity
            if (ref != null) {
                activity = ref.get()
                if (activity != null) {
                    cldbSyncController.tryShowSyncInitWindow(activity, !hasCommits)
                }
            }
        }
    }
}
