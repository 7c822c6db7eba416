/*
 * Loads remote app configuration and offers app updates through one Retrofit client and API that
 * are built lazily and shared. buildCommonParams and buildUrl add app_ver, lang, vendor and an
 * optional debug flag to every request URL. requestHonored sends the popups request and hands the
 * reply to HonoredResponseCallback. offerUpdate posts an update message on EventBus, and
 * showUpdateDialog turns such a message into a dialog or a toast. The context field must be set
 * before any call that reads resources, and the most recently constructed instance is kept in the
 * companion.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.CSMessageUpdateInfo
import com.calvotro.clover_app.models.HonoredModel
import com.calvotro.clover_app.models.PopupsModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Subclasses receive the parsed popups and honored models through the two abstract methods.
 */
abstract class AppConfigManager {
    abstract fun onPopupsLoaded(model: PopupsModel)

    abstract fun onHonoredLoaded(model: HonoredModel)

    /**
     * Must be set before showUpdateDialog or buildCommonParams runs, because both dereference it
     * with !! and would throw while it is null.
     */
    var context: Context? = null

    var retrofit: Retrofit? = null
    var api: PaymentApi? = null
    /**
     * initApi reads this only when it first builds the client, so turning it on later adds debug=1
     * to URLs but no body logging.
     */
    var debug = false
    /**
     * 5 * 60 * 1000 gives 300000 ms, which is five minutes.
     */
    private val intervalMillis: Long = 5 * 60 * 1000

    init {
        // Each new subclass instance replaces the shared reference, so the last one constructed
        // wins.
        instance = this
    }

    fun showUpdateDialog(activity: Context?, info: CSMessageUpdateInfo?) {
        if (activity == null || info == null) {
            return
        }
        // The button and toast texts come from the context field, not from the activity passed in,
        // so both must be usable.
        val cancel = context!!.getString(R.string.cancel)
        val ignore = context!!.getString(R.string.cs_ignore)
        val updated = context!!.getString(R.string.cs_already_updated)
        val updateFail = context!!.getString(R.string.cs_update_failed)
        // With info.info present a dialog is shown. Without it, isSuccess picks the "already
        // updated" toast or the failure toast.
        if (info.info != null) {
            val updateInfo = info.info

            val builder = AlertDialog.Builder(activity)
            builder.setTitle(updateInfo.title)
            builder.setMessage(updateInfo.desc)
            builder.setPositiveButton(updateInfo.confirm, UpdateClickListener(
                updateInfo, activity, "com.calvotro.daysmatter"
            ))
            builder.setNegativeButton(cancel, null)
            builder.setNeutralButton(ignore, IgnoreVersionClickListener(activity, updateInfo))
            builder.show()
        } else if (info.isSuccess) {
            Toast.makeText(activity, updated, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, updateFail, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts the update prompt when the server offers a version newer than this app's (the app_ver
     * sent with every request) that the user has not ignored, once the privacy consent is stored:
     * before Agree the consent shows alone, and the next fetch offers the update.
     */
    fun offerUpdate(info: UpdateInfoModel?) {
        val prefs = PopupPrefs.alertPreferences(context)
        val ignored = prefs.getInt("PREFERENCE_IGNORE_VERSION", 0)
        // For example, server version 341 with ignored 0 and consent stored posts the message,
        // while 340 or a version equal to the ignored one posts nothing.
        if (info != null && prefs.getBoolean("PREFERENCE_IS_CONFIRM_PRIVACY", false) && info.version > 340 && info.version != ignored) {
            EventBus.getDefault().post(CSMessageUpdateInfo(info, true))
        }
    }

    /**
     * Requests the recommended apps, their grids, the More-tab badge and the banner popups, which
     * the config answer carries beside the popups; HonoredResponseCallback keeps them.
     */
    fun requestHonored() {
        initApi()
        api!!.getRequest(buildUrl(Urls.UrlType.CS_APP_URL_TYPE_POPUPS), HashMap()).enqueue(HonoredResponseCallback(this))
    }

    fun buildCommonParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        // This must match the 340 threshold in offerUpdate, or the app would offer its own version
        // or skip the next one.
        map["app_ver"] = 340.toString()
        map["lang"] = context!!.getString(R.string.cs_app_locale)
        map["vendor"] = "clover"
        if (debug) {
            map["debug"] = "1"
        }
        return map
    }

    fun buildUrl(type: Urls.UrlType): String {
        val params = buildCommonParams()
        // The parameters come from a HashMap, so their order in the query string is not fixed.
        val builder = Uri.parse(Urls.resolve(type, "idays_android")).buildUpon()
        for (key in params.keys) {
            builder.appendQueryParameter(key, params[key])
        }
        return builder.toString()
    }

    fun initApi() {
        // The client is built only once, with 30 second connect and read timeouts and retries on
        // connection failure.
        if (retrofit == null) {
            val builder = OkHttpClient.Builder()
            builder.retryOnConnectionFailure(true)
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            if (debug) {
                val interceptor = LogInterceptor()
                interceptor.setLevel(LogInterceptor.Level.BODY)
                builder.addInterceptor(interceptor)
            }
            val retrofitBuilder = Retrofit.Builder()
            val converter = GsonConverterFactory.create(Gson())
            retrofitBuilder.addConverterFactory(converter)
            retrofitBuilder.client(builder.build())
            retrofitBuilder.baseUrl("https://cdn.sample-host.example/app/")
            retrofit = retrofitBuilder.build()
        }
        // The API is created only when missing, always from the single shared Retrofit instance.
        if (api == null) {
            api = retrofit!!.create(PaymentApi::class.java)
        }
    }

    companion object {

        var instance: AppConfigManager? = null
    }
}
