package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import com.calvotro.clover_app.models.CSMessageUpdateInfo
import com.calvotro.clover_app.models.HonoredModel
import com.calvotro.clover_app.models.MessageHonored
import com.calvotro.clover_app.models.PopupsModel
import org.greenrobot.eventbus.EventBus

/**
 * The app's config and promotion controller: it builds the web page addresses and shows the
 * update dialog. Ad services are not rebuilt here: the ad setup AppApplication hands in is kept
 * but nothing is loaded, and loaded popups are not shown.
 */
internal class AdManager private constructor(context: Context) : AppConfigManager() {
    init {
        this.context = context
        this.debug = AdManager.debug
    }

    fun getUrl(type: Urls.UrlType): String = buildUrl(type)

    fun handleUpdateInfo(activity: Activity, info: CSMessageUpdateInfo?) = showUpdateDialog(activity, info)

    /** No ads: popups are not shown. */
    override fun onPopupsLoaded(model: PopupsModel) {}

    /** The recommended-apps config goes to the More tab and MainActivity as a sticky message. */
    override fun onHonoredLoaded(model: HonoredModel) {
        EventBus.getDefault().postSticky(MessageHonored(model))
    }

    companion object {
        @JvmField var debug: Boolean = false
        @JvmField var platforms: Any? = null
        @JvmField var productConfig: Any? = null
        @JvmField var client: Any? = null
        @JvmField var callbacks: Any? = null
        @JvmField var uiController: Any? = null
        @JvmField var activeUiController: Any? = null

        @Volatile private var manager: AdManager? = null

        @JvmStatic
        fun getInstance(context: Context): AdManager =
            manager ?: synchronized(this) { manager ?: AdManager(context.applicationContext).also { manager = it } }

        @JvmStatic fun getUrlProvider(context: Context): AdManager = getInstance(context)

        @JvmStatic fun getNetController(context: Context): AdManager = getInstance(context)
    }
}
