package com.calvotro.clover_cloud.cloudpage

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.calvotro.daysmatter.cosmi.PresentationManager
import com.calvotro.daysmatter.cosmi.Router
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity
import com.prilelin.cldp.ExternalValue
import com.prilelin.cldp.PagePresentation
import com.prilelin.cldp.PageTransition

/**
 * The app's screens the pages reach: the main screen's tabs (named by their place in the tab bar),
 * the in-app web screen and the routed local pages (open_page links named by the page's style).
 * The engine may ask from any thread; the screens open on the main one.
 */
class DmtrLocalActionHandler(private val context: Application) : CSLocalActionHandler {
    private val mainHandler = Handler(Looper.getMainLooper())

    override val cloudPageController: CSCloudPageController
        get() = CSCloudPageController.currentController

    override fun segueLocalTab(name: String) {
        val index = name.toIntOrNull() ?: return
        mainHandler.post {
            val activity = PresentationManager.currentActivity
            if (activity is MainActivity) {
                activity.tabLayout?.getTabAt(index)?.select()
            } else {
                context.startActivity(Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("EXTRA_TAB_POSITION", index))
            }
        }
    }

    override fun openUrlInApp(url: String) {
        mainHandler.post { WebViewActivity.start(context, url) }
    }

    override fun segueLocalPage(
        pageId: String?,
        style: String,
        presentation: PagePresentation,
        transition: PageTransition,
        params: ExternalValue?,
        transaction: Boolean
    ) {
        mainHandler.post { Router.navigate("clover://open_page/" + style.removePrefix("/")) }
    }
}
