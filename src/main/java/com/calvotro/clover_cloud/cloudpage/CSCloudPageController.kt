package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.utils.CldpExts
import com.calvotro.daysmatter.cosmi.JobLogger
import com.google.gson.Gson
import com.prilelin.cldp.Cldp
import com.prilelin.cldp.Container
import com.prilelin.cldp.ExternalValue
import com.prilelin.cldp.PageObserver
import com.prilelin.cldp.PlatformInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

/**
 * The app's controller over the cloud-page engine: one container per signed-in user (the user
 * token names it, "offline" without a user), its store, scripts and page reloads. The last
 * controller built is the current one. What needs the page views (pages on screen, the cell
 * manager, page data) is in CSCloudPageControllerPages.kt.
 */
class CSCloudPageController(
    val platformInteractor: PlatformInteractor,
    userToken: String?
) {
    val cldp: Cldp = Cldp().also { JobLogger.log(TAG, GenerateCldpLogMessage) }

    /** Work on the engine runs here, one call after another. */
    val cldpDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    var currentUserToken: String = userToken ?: "offline"
    lateinit var container: Container
        private set

    val definitionVersion: String?
        get() = container.getDefinitionVersion()

    init {
        cldp.registerPlatformInteractor(platformInteractor)
        initByUserToken(currentUserToken)
        controller = this
    }

    /** Opens (adding it the first time) the container of this user. */
    fun initByUserToken(userToken: String) {
        JobLogger.log(TAG, InitUserTokenLogMessage(userToken, this))
        cldp.addContainer(userToken, VARIANT)
        container = cldp.getContainer(userToken) ?: throw IllegalStateException("no cloud-page container for $userToken")
        JobLogger.log(TAG, InitContainerEndLogMessage(userToken))
    }

    fun registerPageObserver(observer: PageObserver) = container.registerPageObserver(observer)

    fun clearStore() = container.store().clear()

    fun updateWithUrl(url: String) = container.updateWithUrl(url, false, false)

    fun getStoreValue(key: String): ExternalValue? = container.store().getValueForExternal(key)

    fun insertStoreValue(key: String, value: ExternalValue?) {
        value ?: return
        JobLogger.log(TAG, InsertStoreValueLog(key, value))
        container.store().insertValueFromExternal(key, value)
    }

    /** Runs the engine's handler of [type] with the JSON arguments. */
    fun evaluateScript(type: ScriptHandlerKeyType, jsonArguments: String): ExternalValue {
        JobLogger.log(TAG, EvaluateScriptLogMessage(type, jsonArguments))
        return cldp.scripter().evaluateScript(type.key, jsonArguments, null)
    }

    /** Runs an action item's script on the engine's thread; the caller does not wait. */
    fun performCellActionItemScriptAsync(
        pageId: String?, cellId: String?, action: ExternalValue?, data: ExternalValue?,
        senderId: String?, containerKey: String?, info: ExternalValue?, appendContext: ExternalValue?
    ) {
        scope.launch(cldpDispatcher) {
            container.performCellActionItemScript(pageId, cellId, senderId, containerKey, action, data, info, appendContext)
        }
    }

    /** The products and receipts the pages keep in the store, as the purchase views read them. */
    fun updateIapByStoreValue() {
        val products = getStoreValue(STORE_KEY_APP_PRODUCTS)
        val receipts = getStoreValue(STORE_KEY_UNIFIED_RECEIPTS_INFO)
        JobLogger.log(TAG) { "updateIapByStoreValue products:$products receipts:$receipts" }
    }

    /** Tells the pages where the sync setup stands. */
    fun updateSyncStatus(status: ClSyncStatus) {
        JobLogger.log(TAG) { "updateSyncStatus $status" }
        insertStoreValue(STORE_KEY_SYNC_STATUS, CldpExts.generateJsonByteExternalValue(gson.toJson(status.value)))
    }

    companion object {
        const val TAG = "CSCloudPageController"
        const val STORE_KEY_APP_PRODUCTS = "_app_products"
        const val STORE_KEY_UNIFIED_RECEIPTS_INFO = "_unified_receipts_info"
        const val STORE_KEY_SYNC_STATUS = "_sync_status"
        private const val VARIANT = "android"

        @JvmField
        val gson = Gson()

        /** The page in front (its lifecycle sets and clears it). */
        @Volatile
        @JvmField
        var currentPageId: String? = null

        @Volatile
        private var controller: CSCloudPageController? = null

        @JvmStatic
        fun getCurrentPageId(): String? = currentPageId

        /** The current controller, or null while none has been built. */
        @JvmStatic
        fun requireCloudpageController(): CSCloudPageController? = controller

        @get:JvmName("currentControllerOrThrow")
        val currentController: CSCloudPageController
            get() = controller ?: throw IllegalStateException("no cloud-page controller")

        @JvmStatic
        fun getCurrentController(): CSCloudPageController = currentController
    }
}

/** Where the sync setup stands, as the cloud pages are told. */
enum class ClSyncStatus(val value: String) {
    INITIAL("initial"),
    ACTIVATING("activating")
}

/** The engine's script handlers that the app runs by key. */
enum class ScriptHandlerKeyType(val key: String) {
    KEY_RECEIPTS_DID_MARK_PAID("receipts_did_mark_paid")
}
