/*
 * Serves as the abstract base for account, session and WeChat Pay requests: subclasses supply the
 * context, device info and reaction hooks, and this class builds the calls through
 * CSUserController and the Retrofit service fields. Those service fields, and gson for the
 * encrypted path, must be set before the request methods run, because they are dereferenced with
 * !!. The payment methods choose between a signed, encoded body sent through encryptedPaymentApi
 * and plain key-value maps sent through purchaseApi, based on useEncryptedRequest. Web pages open
 * only after a session cookie is fetched and installed for the target host. Pro status, log-out
 * and server user-state handling all end by toggling CloudSyncPrefs upload and calling the
 * subclass hooks.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.widget.Toast
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager
import com.calvotro.clover_cloud.models.CSDeviceInfoModel
import com.calvotro.clover_cloud.models.CSInboxEntity
import com.calvotro.clover_cloud.models.CSWechatParams
import com.calvotro.clover_cloud.models.CSWechatPaySuccessModel
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity
import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity
import com.calvotro.clover_cloud.models.user_entities.CSUpdateUserEntity
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException

/**
 * Base class for the cloud account, session and WeChat Pay requests.
 *
 * Subclasses supply the device info, context and the callbacks for user,
 * pro status and log-out changes.
 */
abstract class CloudNetController {
    @JvmField val tag = "CSCloudNetController"
    var isAuthorized: Boolean = false
    /**
     * Read by requestWechatPay and markProductPaid to choose between the signed, encoded body path
     * and the plain map path.
     */
    @JvmField var useEncryptedRequest = false
    var payParamsCache: Retrofit? = null

    var refreshCallback: RefreshUserCallback? = null
    var signInCallback: SignInCallback? = null
    /**
     * Used for the double-auth, session-cookie, auth-policy and sign-out calls, and each of those
     * call sites needs it to be non-null.
     */
    var accountApi: AccountApiService? = null
    var purchaseApi: PurchaseApi? = null
    /**
     * Only dereferenced when useEncryptedRequest is true.
     */
    @JvmField var encryptedPaymentApi: EncryptedPaymentApi? = null
    /**
     * Parses response strings in the callbacks, where a null gson just leaves the parsed entity
     * null; the encrypted payment path requires it to be non-null.
     */
    @JvmField var gson: Gson? = null
    /**
     * Filled on the first getUpdateUserCallback call, and that single instance is returned on
     * every later call.
     */
    private var updateUserCallback: Callback<String>? = null

    @JvmField var statusNotificationManager: CSStatusNotificationManager? = null
    var eventBus: org.greenrobot.eventbus.EventBus? = null
    var debugMode: Boolean = false
    var metroTagRequest: Boolean = false

    /**
     * Built on first access to value and reused afterwards; internal visibility lets code
     * elsewhere in the module reach it.
     */
    internal val lazyUserCallback = lazy {
        SignInResponseCallback(this@CloudNetController)
    }
    /**
     * One DoubleAuthCallback shared by every auth-policy request made in handleMessageUserState.
     */
    private val lazyAuthPolicyCallback = lazy {
        DoubleAuthCallback(this@CloudNetController)
    }

    abstract fun getContext(): Context?
    abstract fun onProStatusChanged(context: Context, isPro: Boolean)
    abstract fun onSessionUpdated(cookie: String)
    abstract fun onOrderUpdated(orderNum: String, message: String?)
    abstract fun openWebPage(activity: Activity, url: String)
    abstract fun getDeviceInfo(): CSDeviceInfoModel
    abstract fun onUserUpdated(newUser: CSUserEntity?, checkUserEntity: CSConfirmEntity?)
    abstract fun onInboxMessage(apiName: String, inboxEntity: CSInboxEntity?)
    abstract fun refreshUserState()
    abstract fun getAccessToken(): String?
    abstract fun onLogOut()

    /**
     * Returns true only when the map holds a positive value under the pro key. For example, a
     * value of 1 enables upload and reports pro, while 0 or a missing key disables upload and
     * reports non-pro. A null map returns false without touching prefs or the hook, and the hook
     * is skipped whenever appContext is null.
     */
    fun updateProStatus(pro: Map<String, Int>?): Boolean {
        if (pro != null) {
            val proValue = pro["dmtr_pro"]
            if (proValue != null && proValue > 0) {
                CloudSyncPrefs.setUploadEnabled(appContext, true)
                appContext?.let { onProStatusChanged(it, true) }
                return true
            } else {
                CloudSyncPrefs.setUploadEnabled(appContext, false)
                appContext?.let { onProStatusChanged(it, false) }
                return false
            }
        }
        return false
    }

    /**
     * The result reaches isReturn through DoubleAuthEntityCallback as the parsed entity, or as
     * null on a transport failure.
     */
    fun doubleAuthCheck(username: String, passWord: String, isReturn: (CSDoubleAuthEntity?) -> Unit) {
        val callback = DoubleAuthEntityCallback(this@CloudNetController, isReturn)
        CSUserController.doubleCheckUserAuth(
            accountApi!!,
            callback,
            username,
            passWord,
            getDeviceInfo()
        )
    }

    /**
     * Loads PopupPrefs once, which needs appContext to be set at that point, and then returns the
     * stored user URL. When none is stored, it asks the subclass to refresh user state and returns
     * a fixed default base URL for this call.
     */
    fun getBaseUrl(): String {
        val context = appContext
        if (!PopupPrefs.isLoaded) {
            PopupPrefs.loadPreferences(context!!)
        }
        var baseUrl = PopupPrefs.USER_URL
        if (baseUrl == null) {
            refreshUserState()
            baseUrl = "https://cloud-sync.example/api/v2/"
        }
        return baseUrl
    }

    /**
     * Lazily builds the shared update-user callback. A successful, parsed response forwards the
     * new user to onUserUpdated and caches it; transport failures, unparseable bodies and
     * success=false are only logged.
     */
    fun getUpdateUserCallback(): Callback<String> {
        var callback = this.updateUserCallback
        if (callback == null) {
            callback = object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    JobLogger.log(tag) { "updateUserCallBack onFailure call:$call t:${t.message}" }
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    JobLogger.log(tag) { "updateUserCallBack  raw:${response.body()}" }

                    var bodyEntity: CSUpdateUserEntity? = null
                    val rawBody = response.body()
                    if (rawBody != null) {
                        // A body that is not valid JSON for CSUpdateUserEntity leaves bodyEntity
                        // null, so no user update happens.
                        try {
                            bodyEntity = gson?.fromJson(rawBody, CSUpdateUserEntity::class.java)
                        } catch (e: JsonParseException) {
                            e.printStackTrace()
                        }
                    }

                    JobLogger.log(tag) { "updateUserCallBack  bodyEntity:$bodyEntity isSuccess：${bodyEntity?.success}" }

                    if (bodyEntity != null && bodyEntity.success) {
                        onUserUpdated(bodyEntity.user, null)
                        CloudUserStore.saveCachedUser(appContext, bodyEntity.user)
                    }
                }
            }
            this.updateUserCallback = callback
        }
        JobLogger.log(tag) { "getupdateUserCallBack $callback" }
        return callback
    }

    /**
     * Requests a WeChat order for productId with the bundle id as the only body field, then hands
     * the returned request parameters to the WeChat SDK.
     */
    fun requestWechatPay(activity: Activity, productId: String, bundleId: String) {
        var apiCall: Call<CSWechatParams>
        val headers = HashMap<String, String>()
        val keyValues = HashMap<String, String>()
        keyValues["android_bundle"] = bundleId
        // The JSON of the map is encoded together with the signing time in seconds, and the header
        // is built from that same signTime value.
        if (useEncryptedRequest) {
            val signTime = CloudUserStore.toSeconds(System.currentTimeMillis())
            val jsonString = gson!!.toJson(keyValues)
            val body = CSUserController.generateEncodedRequestBody(jsonString, signTime)!!
            JobLogger.log("okhttp") { "requestWechatPay requestBody:$jsonString" }
            val header = CSUserController.generateRequestBodyHeader(signTime)
            apiCall = encryptedPaymentApi!!.createWechatOrder(productId, body, header, headers)
        } else {
            apiCall = purchaseApi!!.requestWechatPurchase(productId, keyValues, headers)
        }

        apiCall.enqueue(object : Callback<CSWechatParams> {
            override fun onFailure(call: Call<CSWechatParams>, t: Throwable) {
                // On a network failure, the callback cancels the call and shows a short toast;
                // nothing is retried.
                call.cancel()
                Toast.makeText(
                    activity,
                    activity.getString(R.string.cs_pay_network_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onResponse(
                call: Call<CSWechatParams>,
                response: Response<CSWechatParams>
            ) {
                val wechatParams = response.body()
                val reqParams = wechatParams?.req_params
                // A missing body or a missing req_params makes the response a no-op.
                if (reqParams != null) {
                    val wechatManager = CldbManager2.getInstance(activity)
                    val params = PayReq().apply {
                        appId = reqParams.app_id
                        partnerId = reqParams.partner_id.toString()
                        prepayId = reqParams.prepay_id
                        packageValue = reqParams.package_value
                        nonceStr = reqParams.nonce
                        timeStamp = reqParams.timestamp
                        sign = reqParams.sign
                    }
                    // The cache entry maps the prepay id to the product, the source id and the
                    // full request params.
                    val key = reqParams.prepay_id
                    val srcId = reqParams.src_id
                    // Without src_id, nothing is cached and no request is sent to WeChat.
                    if (srcId != null) {
                        val paySuccessModel = CSWechatPaySuccessModel(productId, srcId)
                        paySuccessModel.params = reqParams
                        wechatManager.cache.put(key, paySuccessModel)
                        JobLogger.log("CSWechatPayController", WechatPrepayLogAction(reqParams))
                        val context = wechatManager.appContext
                        val appId = params.appId
                        // The WeChat API instance is created and registered once, then shared
                        val wxApi: IWXAPI = CldbManager2.wxApi ?: synchronized(CldbManager2) {
                            CldbManager2.wxApi ?: WXAPIFactory.createWXAPI(context, appId, true).also {
                                it.registerApp(appId)
                                CldbManager2.wxApi = it
                            }
                        }
                        wxApi.sendReq(params)
                    }
                }
            }
        })
    }

    /**
     * Uses the same encrypted-or-plain split as requestWechatPay and sends params_format=query
     * alongside the source id.
     */
    fun markProductPaid(sku: String, srcId: String) {
        val headers = HashMap<String, String>()
        val keyValues = HashMap<String, String>()
        keyValues["params_format"] = "query"
        keyValues["src_id"] = srcId
        val apiCall: Call<CSMarkPaidEntity> = if (useEncryptedRequest) {
            val signTime = CloudUserStore.toSeconds(System.currentTimeMillis())
            val jsonString = gson!!.toJson(keyValues)
            JobLogger.log("okhttp") {
                "requestWechatSuccess productId:$sku body jsonString:$jsonString"
            }
            val body = CSUserController.generateEncodedRequestBody(jsonString, signTime)!!
            val header = CSUserController.generateRequestBodyHeader(signTime)
            encryptedPaymentApi!!.confirmWechatPayment(sku, body, header, headers)
        } else {
            purchaseApi!!.markWechatPaid(sku, keyValues, headers)
        }
        // When appContext is null, the call is built but never enqueued.
        appContext?.let { context ->
            apiCall.enqueue(MarkPaidCallback(1, context, sku, this))
        }
    }

    fun openEditProfile(context: Activity) {
        val parsedUri = Uri.parse(getBaseUrl())
        val editUrl = String.format("%s://%s/m/users/edit", parsedUri.scheme, parsedUri.authority)
        requestSessionCookie(context, editUrl)
    }

    fun openConfirmCode(context: Activity) {
        val parsedUri = Uri.parse(getBaseUrl())
        val confirmUrl = String.format("%s://%s/m/users/confirm_code", parsedUri.scheme, parsedUri.authority)
        requestSessionCookie(context, confirmUrl)
    }

    fun openPasswordSettings(context: Activity) {
        val parsedUri = Uri.parse(getBaseUrl())
        // The query flags are sent as written, and the page is opened through the same
        // session-cookie step.
        val passwordUrl = String.format("%s://%s/m/users/password/new?_auth_required=1&_default_nav=1", parsedUri.scheme, parsedUri.authority)
        requestSessionCookie(context, passwordUrl)
    }

    /**
     * Fetches a session cookie using the device id and device info, installs it for the target
     * host, and then opens the page; only a successful session load opens anything.
     */
    fun requestSessionCookie(activity: Activity, targetUrl: String) {
        val deviceId = DeviceIdHelper.getDeviceId(activity)
        CSUserController.requestSessionCookie(
            accountApi!!,
            object : CSUserController.OnSessionResponseListener {
                override fun onSessionLoad(sessionCookie: String, sessionId: String) {
                    val currentUrl = targetUrl
                    CookieManager.getInstance().apply {
                        // Clears every session cookie in the WebView store, not only this host's,
                        // before the new one is set.
                        removeSessionCookie()
                        setCookie(Uri.parse(currentUrl).host, sessionCookie)
                    }
                    openWebPage(activity, currentUrl)
                }
            },
            deviceId,
            getDeviceInfo().toMap()
        )
    }

    /**
     * Each flag is handled independently, so one call can run a policy check, a log-out and a
     * local pro clear together.
     */
    open fun handleMessageUserState(messageUserState: CSMessageUserState) {
        if (messageUserState.isNeedCheckDoubleAuthPolicy) {
            val cachedUser = CloudUserStore.getCachedUser(appContext)
            // With no cached user, no policy check is sent.
            if (cachedUser != null) {
                val username = cachedUser.username
                // A cached user without a username is checked with an empty string.
                val common = if (username == null) "" else username
                CSUserController.getUserAuthPolicy(
                    accountApi!!,
                    this.lazyAuthPolicyCallback.value,
                    common,
                    getDeviceInfo()
                )
            }
        }
        if (messageUserState.isNeedLogOut) {
            CloudSyncPrefs.setUploadEnabled(appContext, false)
            onLogOut()
        }
        if (messageUserState.isSuccess) {
            // The local pro state is cleared on the main executor rather than on the calling
            // thread.
            MainExecutors.getMainExecutor().execute(ClearLocalProRunnable())
        }
    }

    fun getPrivacyReportUrl(): String {
        val baseUrl = getBaseUrl()
        val parsedUri = Uri.parse(baseUrl)
        // As with the profile pages, this keeps the scheme, host and port of the base URL.
        return String.format("%s://%s/m/users/privacy/reports", parsedUri.scheme, parsedUri.authority)
    }

    /**
     * The server sign-out is fire-and-forget with empty callbacks. The local log-out always runs,
     * even with a null token or a failed request.
     */
    public fun signOut(authToken: String?) {
        if (authToken != null) {
            CSUserController.signOutWithToken(accountApi!!, object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                }
                override fun onResponse(call: Call<String>, response: Response<String>) {
                }
            }, authToken, null)
        }

        CloudSyncPrefs.setUploadEnabled(appContext, false)
        onLogOut()
    }

    /**
     * Receiver for CSMessageUserState updates, which handleMessageUserState is able to process.
     */
    interface MessageStateListener {
        fun onReceived(userState: CSMessageUserState)
    }

    companion object {
        /**
         * Process-wide context shared by all instances. getBaseUrl needs it to be non-null until
         * PopupPrefs is loaded, and other methods skip their context-dependent work when it is
         * null.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null
    }
}
