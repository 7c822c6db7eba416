/*
 * Adapts a page engine's PlatformInteractor callbacks to Android, sending them to page lookups in
 * CSCloudPageController, to CSLocalActionHandler for local navigation, to CSMqttManager for MQTT
 * and to CSCloudPageNetController for HTTP. Construction replaces Router.clOpHandlers, so deep
 * links are handled by this instance's navigation methods from then on. viewUpdateFixture reads
 * the current controller's store values and caches the sync flag and grace period, which
 * isEnableSync and gracePeriod then expose. signOutCurrentSeesion clears the sync flag again. The
 * companion's verifyAuth shows a password dialog on the main thread and blocks its caller until
 * the dialog finishes or a 50-second timeout passes.
 */
package com.calvotro.clover_cloud.cloudpage

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.net.Uri
import android.os.Process
import android.text.InputType
import android.text.format.DateFormat
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import com.prilelin.cldp.AlertButton
import com.prilelin.cldp.ContactInfo
import com.prilelin.cldp.ExternalValue
import com.prilelin.cldp.MudLambda
import com.prilelin.cldp.PagePresentation
import com.prilelin.cldp.PageTransition
import com.prilelin.cldp.PlatformInteractor
import com.prilelin.cldp.PurchaseResult
import com.prilelin.cldp.ReachabilityStatus
import com.prilelin.cldp.SelectionSheet
import com.prilelin.cldp.ShareSheet
import com.prilelin.cldp.ShareTo
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.models.CSSyncInfoModel
import com.calvotro.clover_cloud.cloudpage.net.CSCloudPageNetController
import com.calvotro.clover_cloud.cloudpage.net.CSMqttManager
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageActivity
import com.calvotro.clover_cloud.cloudpage.utils.CldpExts
import com.calvotro.clover_cloud.cloudpage.utils.show
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.AsyncExecutors
import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.PurchaseManager
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.NetworkStateManager
import com.calvotro.daysmatter.cosmi.NetworkStateProvider
import com.calvotro.daysmatter.cosmi.Router
import com.calvotro.daysmatter.cosmi.SignInCallback
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.executeJob
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.MessageFormat
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * statusNotificationManager may be null, and then the status-notification calls launch a coroutine
 * that does nothing.
 */
abstract class CSAndroidCldpPlatform(
    val context: Application,
    val cloudPageNetController: CSCloudPageNetController,
    val localActionHandler: CSLocalActionHandler,
    val mqttManager: CSMqttManager,
    iapManager: PurchaseManager,
    val statusNotificationManager: CSStatusNotificationManager? = null
) : PlatformInteractor {
    /**
     * The store keys below are looked up in the current controller's store by viewUpdateFixture,
     * and each key's value is read or logged there.
     */
    companion object {
        const val TAG = "CSAndroidCldp"
        const val STORE_KEY_APP_PRODUCTS = "_app_products"
        const val STORE_KEY_GRACE_PERIOD = "_app_products_grace_period"
        const val STORE_KEY_APP_PRODUCTS_VERSION = "_app_products_version"
        const val STORE_KEY_UNIFIED_RECEIPTS_INFO = "_unified_receipts_info"
        const val STORE_KEY_SYNC_INFO = "_sync_info"
        const val STORE_KEY_STORAGE_INFO = "_storage_info"
        const val STORE_KEY_NOTE_AUTO_SYNC = "_note_sync_settings_note_auto_sync"
        const val STORE_KEY_ATTACHMENT_AUTO_SYNC = "_note_sync_settings_attachment_auto_sync"
        const val STORE_KEY_NOTE_MANUAL_SYNC = "_note_sync_settings_note_manual_sync"
        const val STORE_KEY_NOTE_MANUAL_UPLOAD = "_note_sync_settings_attachment_manual_upload"
        const val STORE_KEY_ATTACHMENT_MANUAL_DOWNLOAD = "_note_sync_settings_attachment_manual_download_force"

        // Flips the dialog's internal showing flag so a button click does not close it
        private fun DialogInterface.tryBlockDismiss(enabled: Boolean) {
            try {
                // Passing true writes false into the dialog's showing flag, so the dismiss that
                // follows a button click returns early and the dialog stays open. Passing false
                // restores the flag before an explicit dismiss. If the field is missing or cannot
                // be set, the exception is swallowed and the dialog closes as usual.
                val field = javaClass.superclass.getDeclaredField("mShowing")
                field.isAccessible = true
                field.set(this, !enabled)
            } catch (e: Exception) {
            }
        }

        /**
         * Blocks the calling thread while the dialog runs on the main executor, so it must not be
         * called from the main thread: the dialog work would then wait behind the latch until the
         * timeout and the method would return false. Returns true at once when no user is cached.
         * Otherwise it returns the server's password check, or false on cancel or timeout.
         */
        @JvmStatic
        fun verifyAuth(
            activity: Activity,
            cloudNetController: CloudNetController,
            statusNotificationManager: CSStatusNotificationManager?,
            tags: String? = null,
            blockDismiss: Boolean = true
        ): Boolean {
            // Written by the main-thread callback or by the background job, and read only after
            // the latch is released or times out.
            var result = false
            val latch = CountDownLatch(1)
            JobLogger.log(TAG) { "verifyAuthStart" }
            var dialogHolder: AlertDialog? = null
            // Views and the dialog are built on the main executor because Android widgets need the
            // UI thread, while the caller keeps waiting on the latch.
            AsyncExecutors.getMainExecutor().execute {
                val editText = EditText(activity).apply {
                    textSize = 15f
                    hint = context.getString(R.string.cs_input_password_hint)
                    transformationMethod = PasswordTransformationMethod.getInstance()
                    inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val margin = 20.dpToPx()
                        leftMargin = margin
                        rightMargin = margin
                    }
                }
                val container = FrameLayout(activity).apply {
                    addView(editText)
                }
                val user: CSUserEntity? = CloudUserStore.getCachedUser(activity)
                JobLogger.log(TAG) { "verifyAuthEntity: $user" }
                val username = user?.username
                // With no cached username there is nothing to check, so the caller is allowed
                // through and released immediately.
                if (username == null) {
                    result = true
                    latch.countDown()
                } else {
                    val dialog = AlertDialog.Builder(activity)
                        .setTitle(MessageFormat.format(activity.getString(R.string.cs_input_password), username))
                        .setMessage(tags)
                        .setView(container)
                        .setPositiveButton(com.calvotro.clover_app.R.string.confirm) { dialogInterface, _ ->
                            ViewHelper.hideKeyboard(activity)
                            val password = editText.text.toString()
                            JobLogger.log(TAG) { "verifyAuthInput length: ${password.length}" }
                            // The password is checked in a background job. When it finishes, the
                            // result is stored, the dialog is dismissed on the UI thread and the
                            // waiting caller is released.
                            if (blockDismiss) {
                                activity.executeJob(activity.getString(R.string.cs_check_ali_pay_checking)) {
                                    result = cloudNetController.verifyPassword(username, password, statusNotificationManager)
                                    activity.runOnUiThread {
                                        dialogInterface?.tryBlockDismiss(false)
                                        dialogInterface?.dismiss()
                                    }
                                    latch.countDown()
                                }
                                // Runs right after the job is started and before the click handler
                                // returns, so the automatic dismiss after the click is suppressed
                                // and the dialog stays up while the check runs.
                                dialogInterface?.tryBlockDismiss(true)
                            } else {
                                // In this branch the sign-in request is only started and result
                                // keeps its initial false. The dialog closes after the click, and
                                // its dismiss listener releases the caller.
                                val accountApiService = cloudNetController.accountApi!!
                                // The callback is created once and stored on the controller, so
                                // later sign-ins reuse it.
                                if (cloudNetController.signInCallback == null) {
                                    cloudNetController.signInCallback = SignInCallback(cloudNetController)
                                }
                                val signInCallback = cloudNetController.signInCallback!!
                                CSUserController.signInWithName(
                                    accountApiService,
                                    signInCallback,
                                    username,
                                    password,
                                    cloudNetController.getDeviceInfo()
                                )
                            }
                        }
                        .setNegativeButton(com.calvotro.clover_app.R.string.cancel) { dialogInterface, _ ->
                            dialogInterface.cancel()
                        }
                        .setOnDismissListener {
                            // Every way of closing the dialog releases the caller: cancel, the
                            // explicit dismiss after verification, or the automatic close. A
                            // second countDown on a latch already at zero has no effect.
                            latch.countDown()
                        }
                        .create()
                    val window = dialog.window
                    // A panel window type makes the dialog sit inside the application's own
                    // window.
                    window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                    dialog.show()
                    dialogHolder = dialog
                }
            }
            // If the 50 seconds pass without a release, result is returned with whatever value it
            // holds then, which is false unless a check already finished.
            latch.await(50, TimeUnit.SECONDS)
            // Closes a dialog left open by a timeout. dialogHolder stays null when no dialog was
            // created.
            dialogHolder?.dismiss()
            JobLogger.log(TAG) { "verifyAuthResult: $result" }
            return result
        }

        /** The cancel button of the password dialog. */
        @JvmStatic
        fun handleDialogClick(dialogInterface: DialogInterface, which: Int) = dialogInterface.cancel()
    }

    private val gson by lazy {
        Gson()
    }

    // Deep-link routes handled by this platform
    init {
        // Maps deep-link paths to handlers. For example, a link with path /open_web and query u
        // set to a page address opens that address in-app, pushed. A link whose required query
        // parameter is missing is ignored, and /unwind closes the current page when there is one.
        Router.clOpHandlers = mapOf<String, (Uri) -> Unit>(
            "/open_web" to { uri: Uri ->
                val target = uri.getQueryParameter("u")
                if (target != null) {
                    openWeb("", target, PagePresentation.PUSH, null)
                }
            },
            "/segue_local" to { uri: Uri ->
                val target = uri.getQueryParameter("l")
                if (target != null) {
                    segueLocalPage("", target, PagePresentation.PUSH, PageTransition.COVER_VERTICAL, null, true)
                }
            },
            "/unwind" to { _: Uri ->
                val pageId = CSCloudPageController.getCurrentPageId()
                if (pageId != null) {
                    CSCloudPageController.getPage(pageId)?.closePage()
                }
            },
            "/segue_tab" to { uri: Uri ->
                val tab = uri.getQueryParameter("tab")
                if (tab != null) {
                    segueTab(tab)
                }
            }
        )
    }

    val netWorkStateManager: NetworkStateProvider by lazy {
        NetworkStateManager(context)
    }

    val iapManager: PurchaseManager? = null

    /**
     * Subclasses supply the page URLs loaded at app launch and when the app returns to the
     * foreground.
     */
    abstract val onAppLaunchingUrl: String

    abstract val onForegroundUrl: String

    override fun getMemoryStoreValue(key: String): ExternalValue? = null

    /**
     * Set only by viewUpdateFixture from the parsed sync info and cleared on sign-out.
     */
    private var _isEnableSync = false
    val isEnableSync: Boolean get() = _isEnableSync

    override fun setMemoryStoreValue(key: String, value: ExternalValue?) {}

    override fun notifyStoreChanged(key: String, value: String?) {}

    override fun segueRouter(url: String) {
        JobLogger.log(TAG) { "segueRouterLog in $url" }
        Router.navigate(url)
    }

    override fun segueTab(name: String) {
        JobLogger.log(TAG) { "segueTabLog in $name" }
        localActionHandler.segueLocalTab(name)
    }

    /**
     * Reports false for every tab name, even though segueTab forwards names to the local handler.
     */
    override fun canSegueTab(name: String): Boolean {
        JobLogger.log(TAG) { "canSegueTabLog in $name" }
        return false
    }

    override fun getTabPageId(name: String): String? = null

    /**
     * With suppressAlert true the text is always appended. Otherwise it is appended only if
     * absent, so appending "ab" to "xaby" changes nothing while appending it to "xy" gives "xyab".
     * The cell is focused only when it is an EditText.
     */
    override fun cellAppendInput(pageId: String, cellId: String, text: String, suppressAlert: Boolean) {
        val view = CSCloudPageController.findCell(pageId, cellId)
        if (view is EditText) {
            if (suppressAlert) {
                view.text.append(text)
            } else if (!view.text.contains(text)) {
                view.text.append(text)
            }
            view.requestFocus()
        }
    }

    override fun cellBecomeFocus(pageId: String, cellId: String) {
        JobLogger.log(TAG) { "cellBecomeFocusLog $cellId in $pageId" }
        val view = CSCloudPageController.findCell(pageId, cellId)
        if (view != null) {
            JobLogger.log(TAG) { "cellBecomeFocusLog $view $pageId/$cellId" }
            view.requestFocus()
        }
    }

    override fun scrollToBodyCellInPage(pageId: String, identifier: String, shouldAnimated: Boolean) {}

    override fun getParentPageId(pageId: String): String? = null

    override fun getPresentingPageId(pageId: String): String? = null

    override fun getCurrentPageId(): String? {
        JobLogger.log(TAG) { "getCurrentPageIdLog" }
        return CSCloudPageController.getCurrentPageId()
    }

    /**
     * Checks run in order: disconnected first, then Wi-Fi, then mobile. A connection of any other
     * kind yields UNKNOWN.
     */
    override fun getReachabilityStatus(): ReachabilityStatus {
        if (!netWorkStateManager.isConnected()) {
            return ReachabilityStatus.NOT_REACHABLE
        }
        if (netWorkStateManager.isWifi()) {
            return ReachabilityStatus.VIA_WI_FI
        }
        if (netWorkStateManager.isMobile()) {
            return ReachabilityStatus.VIA_WWAN
        }
        return ReachabilityStatus.UNKNOWN
    }

    override fun saveShare(url: String) {}

    /**
     * Defaults to 3600 * 24 * 7 = 604800. viewUpdateFixture replaces it whenever the grace-period
     * store value carries an integer.
     */
    private var _gracePeriod = 3600 * 24 * 7L

    val gracePeriod: Long get() = _gracePeriod

    override fun updateSessionWithCurrentUser() {}

    /**
     * No purchase is made. The result has empty strings and a zero code.
     */
    override fun purchaseIapProduct(productId: String, parameters: Long): PurchaseResult {
        return PurchaseResult("", "", 0)
    }

    override fun finishTransaction(transactionId: String) {}

    override fun sendReceipt() {}

    override fun hasUnfinishedTransaction(): Boolean = false

    override fun mqttConnect(host: String, port: UShort, will: ExternalValue?, key: ExternalValue?) {
        try {
            val url = "tcp://$host:$port"
            JobLogger.log(TAG) { "mqttConnectLog in $url, will: $will, key: $key" }
            mqttManager.run {
                initUrl(url)
                clearListener()
                addListener { event ->
                    JobLogger.log(TAG) { "mqttEventLog $host:$port $event, will: $will, key: $key" }
                }
                connect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "mqttConnect error", e)
        }
    }

    override fun mqttDisconnect() {
        JobLogger.log(TAG) { "mqttDisconnectLog" }
        mqttManager.disconnect()
    }

    /**
     * Stores a fixed header value on the page network controller's interceptor. The same key again
     * overwrites the earlier value.
     */
    fun addCustomHeader(key: String, value: String) {
        cloudPageNetController.interceptor.extraHeaders[key] = value
    }

    /**
     * Stores the lambda itself rather than its current value.
     */
    fun addCustomDynamicHeader(key: String, value: () -> String) {
        cloudPageNetController.interceptor.dynamicHeaders[key] = value
    }

    override fun mqttReconnect() {
        JobLogger.log(TAG) { "mqttReconnectLog" }
        mqttManager.reconnect()
    }

    /**
     * Each UByte is turned into a Byte with the same bits, so 255u becomes -1 in the published
     * payload.
     */
    override fun mqttSend(data: List<UByte>, topic: String) {
        JobLogger.log(TAG) { "mqttSendLog to $topic" }
        mqttManager.publish(topic, data.map { it.toByte() }.toByteArray())
    }

    override fun mqttSubscribe(topic: String) {
        JobLogger.log(TAG) { "mqttSubscribeLog: $topic" }
        mqttManager.subscribe(topic)
    }

    override fun mqttUnsubscribe(topic: String) {
        JobLogger.log(TAG) { "mqttUnsubscribeLog: $topic" }
        mqttManager.unSubscribe(topic)
    }

    override fun canShareTo(to: ShareTo): Boolean {
        JobLogger.log(TAG) { "canShareToLog in $to" }
        return false
    }

    override fun shareTo(pageId: String?, cellId: String?, description: String?, content: String?, to: ShareTo) {
        JobLogger.log(TAG) { "shareToLog, $pageId, case of $cellId, $description, text: $content, to: $to" }
        return
    }

    override fun showStatusNotification(style: String, info: ExternalValue) {
        // MainScope runs the launch on the main thread, which the notification views need.
        MainScope().launch {
            statusNotificationManager?.showStatusNotification(style, info, false, this@CSAndroidCldpPlatform)
        }
    }

    override fun dismissStatusNotification(style: String, identifier: String) {
        dismissStatusNotificationView(identifier)
    }

    override fun dismissStatusNotificationView(identifier: String) {
        MainScope().launch {
            JobLogger.log(TAG) { "dismissStatusNotificationViewLog $identifier" }
            statusNotificationManager?.dismissForId(identifier)
        }
    }

    /**
     * The sync flag is cleared before signing out with the cached auth token. The store is wiped
     * only when clearStore is true.
     */
    override fun signOutCurrentSeesion(clearStore: Boolean) {
        JobLogger.log(TAG) { "signOutCurrentSeesionLog $clearStore" }
        _isEnableSync = false
        cloudPageNetController.cloudNetController.signOut(CloudUserStore.getAuthToken(context))
        if (clearStore) {
            localActionHandler.cloudPageController.clearStore()
        }
    }

    override fun viewPlayFeedbackStyle(id: Long) {}

    override fun viewPlayFeedback(feedbackId: String) {}

    override fun viewPlaySound(soundId: String) {}

    override fun viewResignFocus() {}

    override fun viewUpdateFixture() {
        // Runs on the main thread against the current controller. It refreshes purchase state from
        // the store, then caches the sync flag and grace period. The auto-sync and manual-download
        // values are only logged.
        MainScope().launch(Dispatchers.Main) {
            JobLogger.log(TAG) { "viewUpdateFixtureLog" }
            CSCloudPageController.getCurrentController().updateIapByStoreValue()
            CSCloudPageController.getCurrentController().getStoreValue(STORE_KEY_SYNC_INFO)?.let { storeValue ->
                val json = storeValue.stringValue()
                JobLogger.log(TAG) { "syncInfoLog $storeValue" }
                var model: CSSyncInfoModel? = null
                if (json != null) {
                    // A malformed JSON string leaves model null, which turns the sync flag off
                    // below.
                    model = try {
                        gson.fromJson<CSSyncInfoModel>(json, object : TypeToken<CSSyncInfoModel>() {}.type)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        if (JobLogger.enabled) {
                            Log.e("GsonHelper", "fromJson error", e)
                        }
                        null
                    }
                }
                // True only when the sync info parsed and its own flag is set. When the sync-info
                // key is absent this block is skipped and the previous flag is kept.
                _isEnableSync = model != null && model.isEnableSync
            }

            CSCloudPageController.getCurrentController().getStoreValue(
                STORE_KEY_GRACE_PERIOD)?.let { storeValue ->
                    JobLogger.log(TAG) { "graceperiodLog $storeValue" }
                    // A value without an integer leaves the current grace period unchanged.
                    storeValue.integer?.let {
                            newVal -> _gracePeriod = newVal.toLong()
                    }
            }

            CSCloudPageController.getCurrentController().getStoreValue(STORE_KEY_ATTACHMENT_AUTO_SYNC)?.let { storeValue ->
                JobLogger.log(TAG) { "attachmentAutoSync $storeValue" }
            }

            CSCloudPageController.getCurrentController().getStoreValue(STORE_KEY_NOTE_AUTO_SYNC)?.let { storeValue ->
                JobLogger.log(TAG) { "noteAutoSyncLog $storeValue" }
            }

            val manualDownload = CSCloudPageController.getCurrentController().getStoreValue(STORE_KEY_ATTACHMENT_MANUAL_DOWNLOAD)
            JobLogger.log(TAG) { "manualDownloadLog $manualDownload" }
        }

    }

    override fun printDebugString(tag: String?) {
        JobLogger.log(TAG) { "printDebugStringLog $tag" }
    }

    override fun getLocation(
        accurate: Boolean,
        acceptableLocationAccuracy: Double,
        shouldContinue: Boolean,
        background: Boolean,
        bypass: Boolean,
        authTitle: String,
        authContent: String,
        timeout: Double,
        callback: MudLambda?
    ) {
        return
    }

    /**
     * Location.distanceBetween writes the distance in meters to results[0]. The extra slots
     * receive the bearings, which are ignored here.
     */
    override fun getLocationDistance(lat: Double, lng: Double, toLat: Double, toLng: Double): Double {
        val results = FloatArray(3)
        Location.distanceBetween(lat, lng, toLat, toLng, results)
        return results[0].toDouble()
    }

    override fun registerRemoteNotification(requestAuthorization: Boolean, showDeniedAlert: Boolean) {}

    override fun unwindPage(pageId: String, forceClose: Boolean, viewCacheEnabled: Boolean) {
        val page = CSCloudPageController.getPage(pageId)
        page?.closePage()
    }

    override fun invokePageDelegate(pageId: String, parameters: ExternalValue) {}

    override fun changeTheme(theme: String) {}

    override fun getTimeAgoString(timestamp: Double, showTime: Boolean, format: UByte): String = ""

    override fun isAppSchemeInstalled(scheme: String) = false

    override fun getDateFormattedString(timestamp: Double, format: String, useAbsoluteTime: Boolean, timeZone: String?): String {
        JobLogger.log(TAG) { "getDateFormattedStringLog $timestamp, $format, useAbsolute: ${useAbsoluteTime}, timeZone: ${timeZone}" }
        // Treats the timestamp as seconds and truncates it before scaling, so 1.9 becomes 1000 ms.
        // Formatting uses the device's default time zone, and useAbsoluteTime and timeZone are
        // only logged.
        val result = DateFormat.format(format, Date(timestamp.toLong() * 1000)).toString()
        JobLogger.log(TAG) { "getDateFormattedStringLog2 return $result from $timestamp, $format" }
        return result
    }

    override fun getResponse(url: String, method: String, parameters: ExternalValue?, ignoreCache: Boolean): ExternalValue? {
        // Any scheme is dropped and a fixed scheme and host are prepended, so Uri can split path
        // from query. For example api/v1/x?a=1 yields path /api/v1/x and query a=1.
        val fullUrl = "http://placeholder.com/" + if ("://" in url) url.substringAfter("://") else url
        val uri = Uri.parse(fullUrl)
        val pubUri = uri.path ?: return null
        // When a query name repeats, only its first value is kept.
        val queryParameters = mutableMapOf<String, String>().also {
            uri.queryParameterNames.forEach { name ->
                uri.getQueryParameter(name)?.let { value -> it[name] = value }
            }
        }
        JobLogger.log(TAG) { "getResponseLog $fullUrl, pubUri: $pubUri, $method, $ignoreCache, $queryParameters, params: $parameters" }
        try {
            // The path, method, query map and body go to the page network controller. Any
            // exception gives null instead of a response.
            val result = cloudPageNetController.doRequest(
                pubUri,
                method,
                queryParameters,
                parameters,
                true
            )
            val externalValue = CldpExts.generateExternalValue(result)
            JobLogger.log(TAG) { "getResponseLog2 return $externalValue, $pubUri, $method" }
            return externalValue
        } catch (e: Exception) {
            e.printStackTrace()
            JobLogger.log(TAG) { "getResponseLog3 return exception: $e, $pubUri, $method" }
            return null
        }
    }

    override fun postItem(category: String, cellId: String?, content: ExternalValue) {}

    override fun segueLocalPage(
        pageId: String?,
        style: String,
        presentation: PagePresentation,
        transition: PageTransition,
        params: ExternalValue?,
        transaction: Boolean
    ) {
        JobLogger.log(TAG) { "segueLocalPageLog in $pageId, $style, $presentation, params: $params" }
        // Web-view pages are not pushed as local pages. The params JSON is read as a string map,
        // and only its url entry is opened in the in-app browser. Unparsable or missing params
        // open nothing.
        if (style == "cl.cloudwebview") {
            params?.stringValue()?.let { json ->
                val map: HashMap<String, String>? = try {
                    Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    if (JobLogger.enabled) {
                        Log.e("GsonHelper", "fromJson error", e)
                    }
                    null
                }
                map?.get("url")?.let {
                    localActionHandler.openUrlInApp(it)
                }
            }
        } else {
            localActionHandler.segueLocalPage(pageId, style, presentation, transition, params, transaction)
        }
    }

    override fun openWeb(pageId: String, url: String, presentation: PagePresentation, transition: ExternalValue?) {
        JobLogger.log(TAG) { "openWebLog in $pageId, $url, $presentation, $transition" }
        localActionHandler.openUrlInApp(url)
    }

    override fun seguePage(
        pageId: String?,
        toPageId: String,
        presentation: PagePresentation,
        transition: PageTransition,
        params: ExternalValue?
    ) {
        JobLogger.log(TAG) { "seguePageLog in $pageId, $toPageId" }
        // Starts the page activity from the application context with only the target page id.
        // Presentation, transition and params are not passed on.
        CSCloudPageActivity.start(context, toPageId)
    }

    @Throws(UnsupportedEncodingException::class)
    override fun getEncodedUrlString(content: String): String = URLEncoder.encode(content, "UTF-8")

    @Throws(UnsupportedEncodingException::class)
    override fun getDecodedUrlString(content: String): String = URLDecoder.decode(content, "UTF-8")

    override fun verifyAuth(pageId: String, message: String?): Boolean {
        JobLogger.log(TAG) { "verifyAuthLog $pageId, $message" }
        val activity = CSCloudPageController.getPage(pageId)?.activityContext
        return if (activity != null) {
            // Uses the companion's default of keeping the dialog open during the check, so this
            // call blocks the same way. A page without an activity gives false.
            Companion.verifyAuth(activity, cloudPageNetController.cloudNetController, statusNotificationManager, message)
        } else {
            false
        }
    }

    override fun trackError(value: Long, type: String?, arguments: ExternalValue?) {}

    override fun trackUrls(urls: List<String>, jsi: Boolean) {}

    /**
     * Returns the text of the first clip item. An empty string is returned when there is no clip,
     * no item or no text.
     */
    override fun getPasteboardString(): String {
        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData? = clipBoard.primaryClip
        val count = clip?.itemCount ?: 0
        var result = ""
        if (clip != null && count > 0) {
            clip.getItemAt(0).text?.let {
                result = it.toString()
            }
        }
        return result
    }

    override fun setPasteboardString(value: String) {}

    override fun optimizeCurrentThreadPriorityIfPossible() {
        // Raises only the calling thread, identified by its thread id, to foreground priority.
        Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_FOREGROUND)
    }

    override fun removePreservableRequest(groupId: String) {}

    override fun retryFailedPreservableRequest(groupId: String) {}

    override fun getContactInfo(
        keyword: String,
        requestAuthorization: Boolean
    ): ContactInfo? = null

    override fun getApplicationPreferredLanguage(): String {
        val result = context.getString(R.string.cs_ic_locale)
        // The locale resource is returned as is, except that ja is mapped to jp.
        return if (result == "ja") { "jp" } else result
    }

    override fun showAlertFromPage(pageId: String, title: String?, message: String?, buttons: List<AlertButton?>, rawAlert: ExternalValue?) {
        JobLogger.log(TAG) { "showAlertFromPageLog $pageId" }
    }

    override fun showShareSheet(pageId: String, cellId: String, key: String?, shareSheet: ShareSheet) {
        JobLogger.log(TAG) { "showShareSheetLog $pageId, $cellId, identifier $key, $shareSheet" }
        // The share sheet's show extension draws the sheet, with the page, cell and key passed
        // through.
        shareSheet.show(pageId, cellId, key)
    }

    override fun showSelectionSheet(
        pageId: String,
        cellId: String,
        sessionId: String?,
        selectionSheet: SelectionSheet
    ) {
        TODO()
    }

    /**
     * Every key gets style 0.
     */
    override fun getShareSheetStyle(key: String): UByte {
        JobLogger.log(TAG) { "getShareSheetStyleLog $key" }
        return 0u
    }

    override fun addEvent(
        pageId: Long,
        itemId: Double,
        cellId: Double,
        source: Boolean,
        isImpression: Boolean,
        targetCldpId: String?,
        targetPageId: String?,
        targetCellId: String?,
        modifier: MudLambda?
    ) {
        JobLogger.log(TAG) { "addEventLog" }
    }

}
