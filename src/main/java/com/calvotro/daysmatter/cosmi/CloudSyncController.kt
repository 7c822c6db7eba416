/*
 * Sets up the app's cloud networking and answers the account callbacks that the shared
 * CloudNetController base makes. Building it wires one OkHttp client, with one header interceptor,
 * 20-second timeouts and a cookie jar, into two Retrofit instances. One serves the account API
 * through a string converter and a response adapter. The other serves the purchase and encrypted
 * payment APIs through an encrypted Gson converter. Provider creates the single shared instance
 * once, under a lock, passing in a separate news-host Retrofit. The callbacks turn session, user,
 * inbox and log-out events into stored app state and event-bus posts.
 */
package com.calvotro.daysmatter.cosmi

import okhttp3.OkHttpClient
import retrofit2.Retrofit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.calvotro.clover_cloud.models.CSDeviceInfoModel
import com.calvotro.clover_cloud.models.CSErrorEntity
import com.calvotro.clover_cloud.models.CSInboxEntity
import com.calvotro.clover_cloud.models.message.CSMessageInbox
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.message.CSMessageUserSignOut
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The cloud Retrofit is stored as given and never read by the constructor; Provider supplies one
 * built for the news host.
 */
class CloudSyncController(context: Context, @JvmField val cloud: Retrofit) :
    CloudNetController() {
    @JvmField
    var api: ApiService? = null

    init {
        // The static appContext must be set before anything else, because the interceptors below
        // dereference it with !! and getContext, getDeviceInfo and onLogOut read it later.
        CloudNetController.appContext = context.applicationContext
        val debug = AppApplication.debugMode
        debugMode = debug
        metroTagRequest = false
        statusNotificationManager = null

        // This interceptor gets a listener but is not added to the client
        val cloudHeaderInterceptor =
            CloudHeaderInterceptor(CloudNetController.appContext!!, "DMTR-2.0.57", this, false)
        cloudHeaderInterceptor.unauthorizedListener = object : CloudNetController.MessageStateListener {
            override fun onReceived(userState: CSMessageUserState) {
                refreshUserState()
            }
        }

        // This is the interceptor actually added to the client, so its unauthorized callback
        // handles 401-style errors for both account and payment calls: the message it builds
        // asks for the log-out (an expired session signs the user out).
        val paymentHeaderInterceptor =
            CloudHeaderInterceptor(CloudNetController.appContext!!, "DMTR-2.0.57", this, false)
        // Only this interceptor gets the time-sync header and the cipher key; the unattached one
        // keeps its defaults.
        paymentHeaderInterceptor.syncTimeEnabled = true
        paymentHeaderInterceptor.syncTimeHeader = "ICTY-Time"
        paymentHeaderInterceptor.cipherKey = "icty"
        paymentHeaderInterceptor.unauthorizedListener = object : CloudNetController.MessageStateListener {
            override fun onReceived(userState: CSMessageUserState) {
                handleMessageUserState(userState)
            }
        }

        val clientBuilder = OkHttpClient.Builder()
        // With retries off, OkHttp does not silently resend a request after a connection failure,
        // so each failure reaches the caller once.
        clientBuilder.retryOnConnectionFailure(false)
        clientBuilder.addInterceptor(paymentHeaderInterceptor)
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(20L, TimeUnit.SECONDS)
        clientBuilder.cookieJar(HostCookieJar())
        // BODY level logs full request and response bodies, so it is added only when debug mode is
        // on.
        if (debug) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder.addInterceptor(logging)
        }
        val client = clientBuilder.build()

        val builder = Retrofit.Builder()
        // Gson is built only while the shared field is still null, and that one instance feeds
        // both the response adapter and the payment converter. LONG_OR_DOUBLE makes untyped
        // numbers parse as Long when integral (3 becomes 3L) and as Double otherwise (3.5).
        if (gson == null) {
            val gsonBuilder = GsonBuilder()
            val booleanAdapter = BooleanIntAdapter()
            // Primitive and boxed Boolean both go through BooleanIntAdapter, so fields of either
            // type decode the same way.
            gson = gsonBuilder.registerTypeAdapter(
                java.lang.Boolean.TYPE,
                booleanAdapter
            )
                .registerTypeAdapter(
                    java.lang.Boolean::class.java,
                    booleanAdapter
                )
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create()
        }
        builder.addConverterFactory(StringConverterFactory("icty"))
        val responseAdapterFactory = ResponseAdapterFactory()
        responseAdapterFactory.gson = gson
        // Account responses are wrapped by this factory, which parses with the shared gson and
        // reports to a listener bound to this controller.
        responseAdapterFactory.listener = UserStateListener(this)
        builder.addCallAdapterFactory(responseAdapterFactory)
        builder.client(client)
        val baseUrl: String
        // If getBaseUrl throws, or Retrofit rejects its value (for example, one not ending in
        // "/"), the fixed fallback URL is used instead.
        try {
            baseUrl = getBaseUrl()
            builder.baseUrl(baseUrl)
        } catch (ex: Exception) {
            builder.baseUrl("https://host-one.example/api/v2/")
        }

        accountApi = builder.build().create(AccountApiService::class.java)

        //payment
        val payConverter = EncryptedGsonConverterFactory(gson, "icty")
        val payBuilder = Retrofit.Builder()
        // The payment host comes from PopupPrefs, with a default used when none is stored.
        payBuilder.baseUrl(PopupPrefs.serverUrl(context, PopupPrefs.PAY_URL_KEY, "https://host-one.example"))
        payBuilder.addConverterFactory(payConverter)
        // Sharing the client gives payment calls the same interceptor, cookie jar and timeouts as
        // account calls.
        payBuilder.client(client)
        val cache = payBuilder.build()
        payParamsCache = cache
        purchaseApi = cache.create(PurchaseApi::class.java)
        // Both payment services come from the same Retrofit instance.
        encryptedPaymentApi = payParamsCache?.create(EncryptedPaymentApi::class.java)

        // Assigning into the map replaces any handler already registered for "/user_resign".
        Router.innerActionHandlers["/user_resign"] = ResignUrlHandler(this, null)
        // This is a static hook-up, so the most recently built controller is the one
        // CSUserController calls.
        CSUserController.cloudNetController = this

    }


    override fun getContext(): Context? = CloudNetController.appContext

    /**
     * The value returned here is written by onSessionUpdated and cleared by onLogOut, so it is
     * null after a log-out.
     */
    override fun getAccessToken(): String? {
        return AppApplication.channelName
    }

    override fun getDeviceInfo(): CSDeviceInfoModel {
        val context = CloudNetController.appContext
        // Falls back to an empty device id when there is no context or the helper returns null.
        val deviceId = (if (context != null) DeviceIdHelper.getDeviceId(context) else null) ?: ""
        val model = CSDeviceInfoModel(
            deviceId,
            CloudUserStore.isAppSupported(context?.applicationContext as Application)
        )
        return model
    }

    override fun onSessionUpdated(s: String) {
        AppApplication.channelName = s
    }

    override fun openWebPage(activity: Activity, s: String) {
        WebViewActivity.start(activity, s)
    }

    /**
     * Pro status is stored as the picture-in-picture setting, which onLogOut resets to false.
     */
    override fun onProStatusChanged(context: Context, b: Boolean) {
        AppSettings.setPipEnabled(context, b)
    }

    override fun refreshUserState() {
    }

    /**
     * Runs the base handling first, then posts the state to the event bus. An error toast is
     * queued on the main-thread executor because toasts must be shown on the UI thread.
     */
    override fun handleMessageUserState(messageUserState: CSMessageUserState) {
        super.handleMessageUserState(messageUserState)
        EventBusHelper.getEventBus().post(messageUserState)
        val errorEntity = messageUserState.errorEntity
        if (errorEntity != null) CSThreadpoolExecutorHelper.getMainThreadInstance()
            .execute(ErrorToastRunnable(errorEntity, this))
    }

    override fun onUserUpdated(userEntity: CSUserEntity?, confirmEntity: CSConfirmEntity?) {
        // The token is stored only for a non-null user, so a null update keeps the previous token.
        // A refresh message is posted either way.
        userEntity?.let { AppApplication.userToken = it.token }
        if (userEntity != null) EventBusHelper.getEventBus()
            .post(CSMessageUserRefresh(userEntity, confirmEntity))
        else EventBusHelper.getEventBus().post(CSMessageUserRefresh(null, confirmEntity))

        // Sentry's scope is reconfigured on every update, including with a null user.
        io.sentry.Sentry.configureScope(UserScopeConfigurer(userEntity, CloudNetController.appContext))
    }

    override fun onInboxMessage(json: String, messageInbox: CSInboxEntity?) {
        // The raw json is ignored and only the parsed entity, which may be null, is posted.
        EventBusHelper.getEventBus().post(CSMessageInbox(messageInbox))
    }

    override fun onOrderUpdated(responseJson: String, path: String?) {

    }

    override fun onLogOut() {
        // With no stored context, the method returns at once and no sign-out events are posted.
        val context = CloudNetController.appContext ?: return
        CloudPresenter.getInstance(context).reset()
        // commit writes synchronously, so the preferences are already empty before the events
        // below go out.
        context.applicationContext.getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE).edit()
            .clear().commit()

        AppApplication.channelName = null
        AppApplication.userToken = null
        AppSettings.setPipEnabled(context, false)
        CloudSyncPrefs.setSyncEnabled(context, false)
        ContextHelper.cldbSyncController.setSyncInited(false)

        // API 22 and later clear cookies through CookieManager alone; older releases need
        // CookieSyncManager around the removal. Both paths clear only WebView cookies, not the
        // OkHttp cookie jars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }

        // Events are posted last, so subscribers see the state after it has been cleared.
        EventBusHelper.getEventBus().post(CSMessageUserSignOut())
        EventBusHelper.getEventBus().post(EventBusMessageLocalRefresh(true))
    }

    companion object {
        /**
         * Volatile makes the double-checked locking in Provider publish a fully constructed
         * instance to other threads.
         */
        @Volatile
        @JvmField
        var instance: CloudSyncController? = null
    }

    object Provider {
        @JvmStatic
        fun getInstance(context: Context): CloudSyncController {
            // The first check skips the lock once an instance exists. The second check inside the
            // lock stops two threads from both constructing one.
            if (instance == null) {
                synchronized(CloudSyncController::class.java) {
                    if (instance == null) {
                        val clientBuilder = OkHttpClient.Builder()
                        clientBuilder.retryOnConnectionFailure(false)
                        val appInfoInterceptor = AppInfoInterceptor()
                        appInfoInterceptor.context = context.applicationContext
                        // This app-info interceptor is added only to the news client, not to the
                        // account or payment client.
                        appInfoInterceptor.appVersion = "DMTR-0.1.0"
                        clientBuilder.addInterceptor(appInfoInterceptor)
                        // Keeps cookies in memory, one list per host
                        clientBuilder.cookieJar(object : CookieJar {
                            val memory = ConcurrentHashMap<String, List<Cookie>>()
                            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                                memory.put(url.host, cookies)
                            }

                            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                                val list = memory[url.host]
                                return list ?: ArrayList()
                            }
                        })
                        val client = clientBuilder.build()
                        val builder = Retrofit.Builder()
                        // Plain Gson here, without the Boolean adapter or number policy used by
                        // the account and payment clients.
                        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
                        builder.client(client)
                        builder.baseUrl(PopupPrefs.serverUrl(context, PopupPrefs.NEWS_URL_KEY, "https://host-two.example"))
                        // Construction runs inside the lock, so its static registrations happen
                        // only when the instance is created.
                        instance = CloudSyncController(context, builder.build())
                    }
                }
            }
            return instance!!
        }
    }
}
