/*
 * Routes URL strings: schemes the Router supports go to it, market links go to MarketLauncher, and
 * other non-web schemes get a view intent. For http and https links the fragment decides, and a
 * true result tells openUrl to hand the URL to its callback or to a view intent.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlOpener {
    @JvmStatic
    fun launchViewIntent(context: Context, uri: Uri): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    // Returns true when the caller should still open the URL itself
    @JvmStatic
    fun handleUrlScheme(context: Context, configManager: AppConfigManager?, urlString: String): Boolean {
        val uri = Uri.parse(urlString)
        if (uri != null) {
            when(uri.scheme) {
                "market" -> {
                    // A market URI without an id query parameter returns false and opens nothing.
                    MarketLauncher.openWithFallback(context, configManager, uri.getQueryParameter("id") ?: return false, null)
                    return false
                }
                "http" -> {
                }
                "https" -> {
                }
                else -> {
                    // A URI with no scheme also lands here.
                    launchViewIntent(context, uri)
                    return false
                }
            }
            // Only http and https reach this check. The fragment inapp returns true, askToOpen
            // shows a confirm dialog, and direct opens the URI at once. No fragment, or any other
            // one, returns true.
            when(uri.fragment){
                "inapp" -> {
                    return true
                }
                "askToOpen" -> {

                    AlertDialog.Builder(context)
                        .setTitle(com.calvotro.clover_app.R.string.cs_confirm_open_url)
                        .setPositiveButton(com.calvotro.clover_app.R.string.confirm){ _, _ ->
                            launchViewIntent(context, uri)
                        }
                        .setNegativeButton(com.calvotro.clover_app.R.string.cancel,null)
                        .show()
                    return false
                }
                "direct" -> {

                    launchViewIntent(context, uri)
                }
                else -> {
                    return true
                }
            }
            return false
        }
        return true
    }

    // callback 为 null 表示实际跳转
    @JvmStatic
    fun openUrl(context: Context, urlString: String, callback: ((String)->Unit)?){
        val isSupportedScheme = Router.isSupportedScheme(urlString)
        if(isSupportedScheme){
            Router.navigate(urlString)
        }else{
            val shouldHandle = handleUrlScheme(context, null, urlString)
            if(shouldHandle){
                // invoke returns Unit, which is never null, so the elvis launches the intent only
                // when callback is null.
                callback?.invoke(urlString) ?: launchViewIntent(context, Uri.parse(urlString))
            }
        }

    }
}
