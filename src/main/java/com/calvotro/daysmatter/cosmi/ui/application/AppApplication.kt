/*
 * Configures the app process at launch. onCreate sets the default Realm configuration, logging and
 * crash reporting, then fills global holders for data sources, sync, analytics, routing, image
 * loading, payments, presentations, ads and appearance, then checks the Realm file and creates the
 * alarm notification channel. Most steps assign static fields on singleton objects, so order
 * matters wherever a later call reads an earlier one. Process lifecycle observers drive sync: a
 * start either syncs or is marked deferred through ForegroundSyncGate, and a stop sets the lock
 * flag and syncs. RealmRecovery moves a default Realm file that fails with a permission error to a
 * new name.
 */
package com.calvotro.daysmatter.cosmi.ui.application

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

import com.calvotro.cldb_android.utils.CLLogHelper
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSAppStateInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_cloud.cloudpage.ForegroundRefreshObserver
import com.calvotro.clover_common.IOHelper
import com.calvotro.daysmatter.cosmi.RouterActionHandler
import com.calvotro.daysmatter.cosmi.ActivityProviderSource
import com.calvotro.daysmatter.cosmi.ActivityTracker
import com.calvotro.daysmatter.cosmi.AdEventCallbacks
import com.calvotro.daysmatter.cosmi.AdManager
import com.calvotro.daysmatter.cosmi.AdPlatform
import com.calvotro.daysmatter.cosmi.AdSdkClient
import com.calvotro.daysmatter.cosmi.AnalyticsGlobals
import com.calvotro.daysmatter.cosmi.AnalyticsLogger
import com.calvotro.daysmatter.cosmi.AnalyticsManager
import com.calvotro.daysmatter.cosmi.AppBaseApplication
import com.calvotro.daysmatter.cosmi.AppServiceModule
import com.calvotro.daysmatter.cosmi.AppSettings
import com.calvotro.daysmatter.cosmi.AppStateAction
import com.calvotro.daysmatter.cosmi.AppearanceDrawables
import com.calvotro.daysmatter.cosmi.BannerPopupManager
import com.calvotro.daysmatter.cosmi.ApplicationHelper
import com.calvotro.daysmatter.cosmi.CSAnalyticsSessionConfiguration
import com.calvotro.daysmatter.cosmi.CSRouterUrlCollector
import com.calvotro.daysmatter.cosmi.CanvasClipHelper
import com.calvotro.daysmatter.cosmi.ClickAction
import com.calvotro.daysmatter.cosmi.CldbDataSourceProvider
import com.calvotro.daysmatter.cosmi.CldbSyncController
import com.calvotro.daysmatter.cosmi.CldbSyncProvider
import com.calvotro.daysmatter.cosmi.CloudSyncController
import com.calvotro.daysmatter.cosmi.CloudCallbacks
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.CommitListener
import com.calvotro.daysmatter.cosmi.DataSourceProvider
import com.calvotro.daysmatter.cosmi.DateCardsLoadCallback
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.DeviceIdHelper
import com.calvotro.daysmatter.cosmi.EntryListBackgroundListener
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.GuideDrawableProvider
import com.calvotro.daysmatter.cosmi.HttpAnalyticsSender
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.LifecycleRegisterRunnable
import com.calvotro.daysmatter.cosmi.LocalProPopupPresentation
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.MainExecutors
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.NotificationAlarmHelper
import com.calvotro.daysmatter.cosmi.NotificationChannelUtils
import com.calvotro.daysmatter.cosmi.NotificationServiceProvider
import com.calvotro.daysmatter.cosmi.PaymentHandler
import com.calvotro.daysmatter.cosmi.PaymentHelper
import com.calvotro.daysmatter.cosmi.PaymentType
import com.calvotro.daysmatter.cosmi.PlaceholderViewHolder
import com.calvotro.daysmatter.cosmi.CSPreferenceStore
import com.calvotro.daysmatter.cosmi.PresentationManager
import com.calvotro.daysmatter.cosmi.PresentationProvider
import com.calvotro.daysmatter.cosmi.PrivacyPresentation
import com.calvotro.daysmatter.cosmi.PurchaseManager
import com.calvotro.daysmatter.cosmi.ProductConfig
import com.calvotro.daysmatter.cosmi.RemoveSentIdsAction
import com.calvotro.daysmatter.cosmi.SentryRealmInitializer
import com.calvotro.daysmatter.cosmi.Router
import com.calvotro.daysmatter.cosmi.SettingsClickAction
import com.calvotro.daysmatter.cosmi.StringLogAction
import com.calvotro.daysmatter.cosmi.SystemCompat
import com.calvotro.daysmatter.cosmi.UiStyleHelper
import com.calvotro.daysmatter.cosmi.UpgradePopupHelper
import com.calvotro.daysmatter.cosmi.WarmHomeStartLog
import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity
import com.calvotro.daysmatter.cosmi.models.CustomRealmMigration
import com.calvotro.daysmatter.cosmi.models.MatterAppearanceConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.QueueProcessingType

import io.realm.Realm
import io.sentry.android.core.SentryAndroid
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmError

import java.io.File
import java.lang.ref.WeakReference

class AppApplication : AppBaseApplication() {

    @JvmField
    var lifecycleDelegate: PlaceholderViewHolder? = null
    /**
     * Lateinit: the gate's sync lambda and ForegroundObserver.onStop read it only when they run,
     * and a read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var cldbSyncController: CldbSyncController
    /**
     * Read only when the sync-start lambda built in onCreate is invoked, not when that lambda is
     * created; the same lateinit rule applies.
     */
    lateinit var cloudPresenter: CloudPresenter
    /**
     * Built at construction, but its lambdas read cldbSyncController only when called, so that
     * lateinit property need not be set yet; each log line goes out as a StringLogAction under the
     * "AppApplication" tag.
     */
    @JvmField
    val foregroundSyncGate = ForegroundSyncGate(
        onForegroundSync = { cldbSyncController.syncData() },
        logAction = { action -> JobLogger.log("AppApplication", StringLogAction(0, action)) }
    )

    // Moves an unreadable default Realm file aside and reopens it under a new name.
    object RealmRecovery {

        // The probe is skipped when AppSettings.realmErrorChecked is already true, and on a fresh
        // install markRealmError is called without opening Realm at all.
        fun recoverRealmIfDenied(context: Context) {
            val config = Realm.getDefaultConfiguration()

            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(context)
            }

            // Starts true so the fresh-install path skips the probe; it ends false only when the
            // flag is unset and the install is not fresh, because the else branch then copies the
            // unset flag.
            var realmChecked = true
            if (!AppSettings.realmErrorChecked) {
                if (SystemCompat.isFreshInstall(context)) {
                    AppSettings.markRealmError(context)
                } else {
                    realmChecked = AppSettings.realmErrorChecked
                }
            }
            if (!realmChecked) {
                // markRealmError runs before the open and again on every exit path (rename
                // failure, any thrown error, normal end), so it is called whatever the outcome.
                AppSettings.markRealmError(context)
                val realm: Realm? = try {
                    try {
                        // A RealmError is handled in the inner catch; any other Throwable, and
                        // anything thrown inside that handler, reaches the outer catch, which
                        // calls markRealmError and rethrows.
                        Realm.getDefaultInstance()
                    } catch (error: RealmError) {
                        val message = error.message!!
                        // Only a message containing "Permission denied" triggers the move; any
                        // other RealmError yields null and the file stays where it is.
                        if (message.contains("Permission denied")) {
                            val currentRealm = File(config!!.path)
                            // Same schema version and migration as the failing configuration, so
                            // the moved file opens under the same schema rules; only the file name
                            // differs.
                            val newConfig = RealmConfiguration.Builder()
                                .schemaVersion(config.schemaVersion)
                                .name("default-new.realm")
                                .allowWritesOnUiThread(true)
                                .allowQueriesOnUiThread(true)
                                .migration(CustomRealmMigration())
                                .build()
                            // The file is renamed, not copied; if renameTo fails the method
                            // returns without deleting anything or changing the default
                            // configuration.
                            if (!currentRealm.renameTo(File(newConfig.path))) {
                                AppSettings.markRealmError(context)
                                return
                            }
                            // After the move, deleteRealm removes what remains for the old
                            // configuration, and the new configuration becomes the default so
                            // later getDefaultInstance calls open the moved file.
                            Realm.deleteRealm(config)
                            Realm.setDefaultConfiguration(newConfig)
                            // Opening the moved file once here shows it can be opened; the
                            // instance is closed right after the try.
                            Realm.getInstance(newConfig)
                        } else {
                            null
                        }
                    }
                } catch (error: Throwable) {
                    AppSettings.markRealmError(context)
                    throw error
                }

                // realm is null when the error was not a permission error, so the safe call then
                // closes nothing.
                realm?.close()
                AppSettings.markRealmError(context)
            }
        }
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Realm.init must run before any configuration is built or set as default.
        Realm.init(this)

        // Schema version 8 with CustomRealmMigration: an older file on disk is migrated when first
        // opened with this configuration.
        val config = RealmConfiguration.Builder()
            .schemaVersion(8L)
            .name("default.realm")
            .allowWritesOnUiThread(true)
            .allowQueriesOnUiThread(true)
            .migration(CustomRealmMigration())
            .build()
        // Clears any earlier default so every process start begins from "default.realm".
        Realm.removeDefaultConfiguration()
        Realm.setDefaultConfiguration(config)

        // Logging follows debugMode before super.onCreate so the base class runs with that
        // setting; both flags are recomputed right after it.
        JobLogger.enabled = debugMode
        CLLogHelper.LOG_ENABLE = debugMode
        super.onCreate()

        // In debug mode logging stays on; otherwise it is on only when AppSettings.preIdFlag is
        // set. Example: debugMode false and preIdFlag true makes debugMode, JobLogger.enabled and
        // CLLogHelper.LOG_ENABLE all true.
        val enableLogging = if (!debugMode) {
            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(this)
            }
            AppSettings.preIdFlag
        } else {
            debugMode
        }

        debugMode = enableLogging
        JobLogger.enabled = enableLogging
        CLLogHelper.LOG_ENABLE = enableLogging
        // Crash reports go to the DSN that SentryRealmInitializer sets.
        SentryAndroid.init(this, SentryRealmInitializer(this))

        // The lambda reads cloudPresenter only when invoked, so it can be built before that
        // property holds a value.
        val syncStartAction: suspend () -> Unit = { cloudPresenter.getStatusAndShowSyncInit(this@AppApplication) }

        // Each dependency is looked up from ApplicationHelper by provider interface;
        // getSyncController must return non-null, or the !! throws and onCreate stops.
        val cldbDataSource =
            ApplicationHelper.getInstance(this, CldbDataSourceProvider::class.java).getCldbDataSource()
        val dataSource =
            ApplicationHelper.getInstance(this, DataSourceProvider::class.java).getDataSource()

        val appBlockWindowController =
            ApplicationHelper.getInstance(this, ActivityProviderSource::class.java).getActivityProvider()
        val cldbSyncController =
            ApplicationHelper.getInstance(this, CldbSyncProvider::class.java).getSyncController()!!

        // ModelPresenter holds these as globals, assigned before the home card load and every
        // later step of onCreate.
        ModelPresenter.cldbDataSource = cldbDataSource
        ModelPresenter.localRealmDataSource = dataSource
        ModelPresenter.appBlockWindowController = appBlockWindowController
        ModelPresenter.cldbSyncController = cldbSyncController
        ModelPresenter.syncAction = syncStartAction

        JobLogger.log("AppApplication", WarmHomeStartLog())

        // Starts loading the date cards of the home category, reporting to a
        // DateCardsLoadCallback.
        EventRepository.getInstance(this).loadDateCards(
            "CATEGORY_LOCAL_ID_HOME",
            DateCardsLoadCallback()
        )

        // Both observers sit on the process lifecycle, so they react to the whole app entering or
        // leaving the foreground, not to single activities; component must be an AppServiceModule
        // or the cast below throws ClassCastException.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
        // Each process start, the launch and every return, reloads the cloud pages' first page,
        // whose store ("_sync_info") is what sync's switch reads.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ForegroundRefreshObserver((component as AppServiceModule).cloudPageControllerProvider.get())
        )

        // channelName gets the stored auth token; userToken is set only when a cached user exists,
        // so for a new process without one it stays null.
        AppApplication.deviceId = DeviceIdHelper.getDeviceId(this)
        channelName = CloudUserStore.getAuthToken(this)
        val userEntity = CloudUserStore.getCachedUser(this)
        if (userEntity != null) {
            userToken = userEntity.token
        }
        // In debug mode the logging step skips loading preferences, so this guarded call is where
        // they get loaded in that case.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(this)
        }

        // One HttpAnalyticsSender instance serves as AnalyticsManager's session manager.
        AnalyticsLogger.enabled = true
        AnalyticsGlobals.application = this
        val analyticsSender = HttpAnalyticsSender(this)
        AnalyticsManager.context = this
        AnalyticsManager.analyticsSessionManager = analyticsSender
        AnalyticsGlobals.sessionConfiguration = CSAnalyticsSessionConfiguration()
        // Set only after the analytics sender is assigned.
        AnalyticsManager.onDeleteLocalData = RemoveSentIdsAction
        // The session observer uploads the queued events when the app goes to the background.
        MainExecutors.getMainExecutor().execute(LifecycleRegisterRunnable())

        // Router is configured inside Application.onCreate, which runs before any activity is
        // created.
        Router.application = this
        Router.scheme = "dmtr"
        try {
            // Loaded by name through reflection with its no-argument constructor; only
            // ClassNotFoundException is caught, so a failing constructor or a class that is not a
            // CSRouterUrlCollector still throws.
            val collector = Class.forName("com.calvotro.clover_app.helpers.CSRouterUrlCollectorImpl")
                .newInstance() as CSRouterUrlCollector
            Router.pageActivities = collector.getRouterUrls()
        } catch (e: ClassNotFoundException) {
            // The collector implementation is optional.
        }
        Router.actionHandler = object : RouterActionHandler {
            // Only applies UiStyleHelper's style to the activity's decor view.
            override fun showUpgradeDialog(activity: Activity) {
                val decorView = activity.window.decorView
                UiStyleHelper.applyStyle(activity, decorView)
            }

            override fun handleLocalAction(url: String): Boolean {
                val application = this@AppApplication
                val uri = try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    return false
                }
                if (uri.path == "/walkthrough") {
                    // Only the exact value "1" counts as true, so "true" or "yes" mean false; a
                    // missing indicator or scrollable defaults to "1".
                    UserGuideActivity.start(
                        application,
                        uri.getQueryParameter("has_pro") == "1",
                        uri.getQueryParameter("page_id") ?: "page_0",
                        (uri.getQueryParameter("indicator") ?: "1") == "1",
                        (uri.getQueryParameter("scrollable") ?: "1") == "1"
                    )
                    return true
                }
                return false
            }
        }

        // Display defaults: views are reset before loading, EXIF orientation is applied, bitmaps
        // are cached in memory only, ARGB_8888 costs 4 bytes per pixel (a 1000×1000 image is about
        // 4 MB), and IN_SAMPLE_INT shrinks by an integer sample size while decoding.
        val imageOptions = DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .considerExifParams(true)
            .cacheOnDisk(false)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build()

        // Both executors get 8 threads with priority 3 and FIFO order. A file count above zero
        // makes the loader keep a bounded LRU disk cache in "uil-images" under the cache
        // directory, with the cache directory itself as the reserve.
        val imageLoaderConfig = ImageLoaderConfiguration.Builder(applicationContext)
            .threadPoolSize(8)
            .threadPriority(3)
            .tasksProcessingOrder(QueueProcessingType.FIFO)
            .defaultDisplayImageOptions(imageOptions)
            .diskCacheFileCount(100)
            .memoryCache(WeakMemoryCache())
            .build()
        // init must run before ImageLoader displays anything; WeakMemoryCache holds bitmaps by
        // weak references, so the garbage collector may drop them and a later display decodes
        // again.
        ImageLoader.getInstance().init(imageLoaderConfig)

        ArrayList<Any>()
        val paymentMode = PaymentType.CHINA_PAY
        val payHelper = PurchaseManager.getInstance(this)
        val appPackageName = packageName
        // PurchaseManager is configured field by field on every start, with CHINA_PAY as its
        // payment type.
        payHelper.needsProStateUpdate = true
        payHelper.paymentType = paymentMode
        payHelper.packageName = appPackageName
        payHelper.cloudNetController = CloudSyncController.Provider.getInstance(this)
        // setValue rather than postValue is valid because onCreate runs on the main thread; the
        // LiveData starts from the cached user level.
        val userLevel = MutableLiveData<Int>()
        userLevel.setValue(CloudUserStore.getUserLevel(this))
        payHelper.currentProState = userLevel
        // Stored purchases left from an earlier run are reported again at start.
        payHelper.restorePendingPurchases()

        // The upgrade popup's host side (sign-in, web pages, the popup), its product list and its look.
        UpgradePopupHelper.windowListener = PaymentHandler()
        // A single default ProductConfig is the whole product list.
        UpgradePopupHelper.skuList = listOf(ProductConfig())
        UpgradePopupHelper.uiController = GuideDrawableProvider()
        // defaultUiController holds the same GuideDrawableProvider instance as uiController.
        UpgradePopupHelper.defaultUiController = UpgradePopupHelper.uiController

        val appStateAction = AppStateAction(0, this)
        val clickAction = ClickAction(this, 0)
        val settingsClickAction = SettingsClickAction(this, 0)
        val commitListener = CommitListener(this, 0)
        // Finished third-party payments come back through this callback (onPaymentFinished).
        val cloudCallbacks = CloudCallbacks(commitListener, PurchaseManager.getInstance(this))
        // appContext is set first because the privacy check further down reads it.
        PresentationManager.appContext = this
        // These casts are unchecked: at run time only the function arity is checked, so each
        // action must implement Function0 or Function1 or the assignment throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        PresentationManager.appStateInfo = appStateAction as () -> CSAppStateInfoModel
        PresentationManager.currentAppStartInfo = CSAppStartInfoModel.getAppStartInfoModel(this, 340)
        @Suppress("UNCHECKED_CAST")
        PresentationManager.presentationFilter = clickAction as (String) -> Unit
        @Suppress("UNCHECKED_CAST")
        PresentationManager.appIsDebugCallback = settingsClickAction as (Boolean?) -> Boolean
        PaymentHelper.callback = cloudCallbacks
        PresentationManager.defaultPresentationConfig = EntryListBackgroundListener(this)
        PresentationManager.currentAdPresentationController = BannerPopupManager(this)
        // This first refresh runs before presentationProviders is assigned; a second one after the
        // ad setup includes LocalProPopupPresentation.
        PresentationManager.refreshPresentations()

        // ActivityTracker and, further down, AppLifecycleCallbacks both receive every activity
        // callback, in registration order.
        registerActivityLifecycleCallbacks(ActivityTracker())
        ProcessLifecycleOwner.get().lifecycle.addObserver(PresentationManager.AppLifecycleObserver())

        // Applies only to a user who already confirmed privacy and whose "user.privacy" record
        // shows zero presentations since install; new privacy and guide history records then both
        // get onPresent with the current start info.
        if (CSPreferenceStore.isPrivacyConfirmed(
                PresentationManager.appContext
            )) {
            if (PresentationManager.getPresentationHistory("user.privacy").times_from_install == 0) {
                val record = CSPresentationHistoryModel("user.privacy")
                val guideRecord = CSPresentationHistoryModel("user.guide")
                record.onPresent(
                    PresentationManager.appContext,
                    PresentationManager.currentAppStartInfo
                )
                guideRecord.onPresent(
                    PresentationManager.appContext,
                    PresentationManager.currentAppStartInfo
                )
            }
        }
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))

        // One default AdPlatform is the whole platform list, and ad debug is forced off regardless
        // of debugMode.
        val adPlatforms = ArrayList<AdPlatform>()
        adPlatforms.add(AdPlatform())
        val application = applicationContext as Application
        val adProductConfig = ProductConfig()
        val adEventCallbacks = AdEventCallbacks(this)
        val uiController = UiStyleHelper.uiController
        val adClient = AdSdkClient.getInstance(this)
        AdManager.debug = false
        AdManager.platforms = adPlatforms
        AdManager.productConfig = adProductConfig
        AdManager.client = adClient
        AdManager.callbacks = adEventCallbacks
        AdManager.uiController = uiController
        // activeUiController stays unset unless the style helper's controller reports it is
        // available.
        if (uiController.isAvailable()) {
            AdManager.activeUiController = uiController
        }
        // Replaces the provider list with one entry, then refreshes so presentations are rebuilt
        // from it.
        PresentationManager.presentationProviders = listOf(LocalProPopupPresentation(application))
        PresentationManager.refreshPresentations()

        // The appearance config is JSON bundled in assets; a syntax error always prints its stack
        // trace and also goes to Log.e when JobLogger.enabled is true.
        val appearanceJson = IOHelper.loadStringFromAssets(
            this,
            "cl_assets_dmtr/config/matter_appearance/matter_appearance_config.json"
        )
        var appearanceConfig: MatterAppearanceConfig? = null
        try {
            appearanceConfig = PresentationManager.gson.fromJson(
                appearanceJson,
                object : TypeToken<MatterAppearanceConfig>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            if (JobLogger.enabled) {
                Log.e("GsonHelper", "fromJson error", e)
            }
        }
        // AppearanceDrawables gets the parsed model, a context and a card alpha read in pixels
        // from a dimension resource.
        AppearanceDrawables.configModel = appearanceConfig!!
        AppearanceDrawables.context = this
        AppearanceDrawables.cardAlpha = resources.getDimension(2131165291)

        // The Realm file check runs late, after the default configuration was set at the start of
        // onCreate and after the home card load began.
        RealmRecovery.recoverRealmIfDenied(this)
        initStartupTasks()

        val appContext = applicationContext
        // NotificationChannel exists only from API 26 (Android 8.0); older versions have no
        // channels, so the block is skipped.
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasClipHelper.doNothing()
            // The channel's visible name comes from a string resource; badges are enabled before
            // creation because the badge setting only takes effect before the channel is
            // submitted.
            val channel = NotificationAlarmHelper.createAlarmChannel(appContext.getString(2131886193))
            NotificationChannelUtils.enableBadge(channel)
            val notificationManager =
                NotificationServiceProvider.getNotificationManager(appContext) as NotificationManager?
            if (notificationManager != null) {
                // Creating a channel whose ID already exists does not reset settings the user
                // changed, so this runs on every start.
                notificationManager.createNotificationChannel(channel)
            }
        }
        DateEventHelper.postIdleRefresh(this)
    }

    fun initStartupTasks() {
    }

    companion object {

        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        /**
         * onCreate rewrites it after super.onCreate: it stays true if already true, otherwise it
         * takes AppSettings.preIdFlag, and both logging flags follow it.
         */
        @JvmField
        var debugMode: Boolean = false

        /**
         * Holds the value of CloudUserStore.getAuthToken, assigned in onCreate.
         */
        @JvmField
        var channelName: String? = null

        @JvmField
        var userToken: String? = null

        @JvmField
        var deviceId: String? = null

        /**
         * Weak so the stored activity can still be garbage collected after it is destroyed; get()
         * then returns null.
         */
        @JvmField
        var currentActivity: WeakReference<Activity>? = null
    }

    /**
     * Gets process-wide events from ProcessLifecycleOwner: onStart when the first activity starts,
     * onStop shortly after the last one stops.
     */
    inner class ForegroundObserver : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            LockState.needLock = true
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            // The check and the flag write hold the gate's monitor, so code that also locks the
            // gate sees homeReady and deferred change together. Example: homeReady false means no
            // sync now and deferred becomes true; homeReady true means syncData runs at once.
            super.onStart(owner)
            val gate = foregroundSyncGate
            synchronized(gate) {
                if (gate.homeReady) {
                    gate.logAction("foreground syncData start reason:process_on_start")
                    gate.onForegroundSync()
                } else {
                    gate.deferred = true
                    gate.logAction("foreground syncData deferred until home first screen")
                }
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // Going to the background sets the lock flag and syncs with no gate check.
            LockState.needLock = true
            cldbSyncController.syncData()
        }
    }

    // Holds back the foreground sync until the home screen is ready.
    class ForegroundSyncGate(
        @JvmField val onForegroundSync: () -> Unit,
        @JvmField val logAction: (String) -> Unit
    ) {
        /**
         * While false, a process start only sets deferred instead of syncing.
         */
        @JvmField
        var homeReady = false

        /**
         * Set true by ForegroundObserver.onStart when it skipped a sync because homeReady was
         * false.
         */
        @JvmField
        var deferred = false
    }
}
