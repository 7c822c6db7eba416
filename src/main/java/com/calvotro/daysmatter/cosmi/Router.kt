/*
 * Single routing point that turns app links into actions. navigate accepts only the "clover"
 * scheme or the configured scheme, then branches on the host. local_action and any host listed in
 * localActionHosts go to actionHandler. cl_op and inner_action look up a callback by path.
 * open_page either shows the upgrade dialog on PresentationManager.currentActivity or starts the
 * Activity registered for the path. Links that match nothing are dropped silently.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri

object Router {

    /**
     * Used to start activities for open_page, so it must be assigned before any such link is
     * navigated.
     */
    lateinit var application: Application



    /**
     * 当前AppSchema
     */
    var scheme: String? = null

    var localActionHosts: List<String>? = null
    var pageActivities: Map<String, Class<out Activity>>? = null

    // 自定义本地路由处理
    var actionHandler: RouterActionHandler? = null
    var clOpHandlers: Map<String, ((Uri) -> Unit)>? = null

    /**
     * Path-keyed callbacks for inner_action links. The map starts empty and is filled by callers.
     */
    val innerActionHandlers = linkedMapOf<String, ((Uri) -> Unit)>()

    fun navigate(url: String) {

        JobLogger.log("CSRouter", NavigateLogMessage(url))

        // Empty urls and unsupported schemes return without doing anything.
        if (StringUtils.isEmpty(url) || !isSupportedScheme(url)) return

        val uri = Uri.parse(url)
        val urlHost = uri.host
        val urlPath = uri.path

        JobLogger.log("CSRouter", NavigateDetailLogMessage(urlHost, urlPath))

        when (urlHost) {
            "local_action" -> {
                actionHandler?.handleLocalAction(url)
            }
            "cl_op" -> {
                clOpHandlers?.get(urlPath)?.invoke(uri)
            }
            "inner_action" -> {
                innerActionHandlers[urlPath]?.invoke(uri)
            }
            "open_page" -> {
                // If no activity is currently resumed, the dialog is skipped.
                if (urlPath == "/cs_upgrade_dialog") {
                    val activity = PresentationManager.currentActivity ?: return
                    actionHandler?.showUpgradeDialog(activity)
                } else {
                    pageActivities?.entries?.forEach {
                        if (it.key == urlPath) {
                            val activity = it.value
                            val intent = Intent(application, activity)
                            // The link's query is handed to the page: page_id names a cloud page.
                            uri.queryParameterNames.forEach { name -> intent.putExtra(name, uri.getQueryParameter(name)) }
                            // NEW_TASK is needed because the activity is started from the
                            // Application context rather than an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            application.startActivity(intent)
                        }
                    }
                }

            }
            else -> {
                val hosts = localActionHosts
                if (hosts != null && hosts.any { it == urlHost }) {
                    actionHandler?.handleLocalAction(url)
                }
            }
        }
    }

    /**
     * "clover" is always accepted. Any other scheme must equal Router.scheme exactly,
     * case-sensitive. If Router.scheme is null, only "clover" passes, and a url with no scheme
     * fails.
     */
    fun isSupportedScheme(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        if ("clover" != scheme) {
            if (scheme == null || scheme != Router.scheme) {
                return false
            }
        }
        return true
    }
}
