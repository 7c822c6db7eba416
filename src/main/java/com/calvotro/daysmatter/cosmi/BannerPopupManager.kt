/*
 * Loads popup ad definitions from the stored preference JSON and presents them either as a popup
 * window over an activity or as a view embedded in a parent. Construction runs loadBannerPopups,
 * which takes the "banner_popups" value out of CSPreferenceStore.honoredJson and hands it to
 * parseBannerPopups. That method refills the inherited presentationList, which loadItems then
 * returns unchanged. showItem and createInViewContent both build their view with
 * CSAdBaseHybridModel.generateHybridView, and both skip items whose hybrid is null.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSAdBaseHybridModel
import com.calvotro.clover_app.models.presentaion.CSHybridClose
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

/**
 * Shows the hybrid banner popups configured under "banner_popups".
 */
class BannerPopupManager(context: Application) : PresentationProvider(context) {
    /**
     * Ignores the start-info model, so the result is whatever the latest parseBannerPopups call
     * left in presentationList.
     */
    override fun loadItems(m: CSAppStartInfoModel): ArrayList<CSPresentationItemModel> {
        return presentationList
    }

    override fun showItem(
        activity: Activity, item: CSPresentationItemModel,
        action: PresentationShowAction,
        callback: AppStartInfoInvoker
    ) {
        // Without hybrid content nothing is shown, nothing is recorded and callback is not
        // invoked.
        if (item.hybrid == null) {
            return
        }
        // Only CSAdItemModel items carry a link; other presentation items pass a null url.
        val url = if (item is CSAdItemModel) {
            item.link
        } else
            null

        PresentationManager.recordPresentation(item.presentationName, "onShow")
        val hybrid = item.hybrid!!
        val dismissAction = PresentationCloseAction(action, item)
        val dialog = AnimatedPopupWindow(activity)
        // The view is built for the screen width and the screen height less 32 dp, and
        // DismissDialogAction ties its dismiss handling to this popup.
        val dialogView = CSAdBaseHybridModel.generateHybridView(hybrid, PresentationManager.appContext.resources.displayMetrics.widthPixels,
                PresentationManager.appContext.resources.displayMetrics.heightPixels - 32.dpToPx(), url, item.dismiss_when_link, DismissDialogAction(dialog))
        dialog.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.setContentView(dialogView)
        // Dismissal is routed through PresentationCloseAction, which wraps the original action
        // together with the item.
        dialog.setOnDismissListener(PresentationOrSyncWindowDismissListener(0, dismissAction))

        // close button
        val mCloseModel: CSHybridClose? = hybrid.close
        if (mCloseModel != null) {
            // When close_with_bg is true the popup is focusable and outside-touchable, so a touch
            // on the background can close it; when it is false, outside touches are not delivered
            // to the popup.
            if (mCloseModel.close_with_bg) {
                dialog.isFocusable = true
                dialog.isOutsideTouchable = true
            } else {
                dialog.isFocusable = false
                dialog.isOutsideTouchable = false
            }
            // Countdowns of 1 second or less are ignored; for example, a countdown of 5 starts a
            // 5000 ms timer that ticks once per second.
            if (mCloseModel.countdown > 1) {
                val closeGroup: ViewGroup = dialogView.findViewById(R.id.view_close)
                val countdownText = dialogView.findViewById<TextView>(R.id.text_countdown)
                // Actions 1 and 2 disable the close control while the timer runs. At the end,
                // HybridCloseCountdown dismisses the popup on action 1 and re-enables the control
                // on action 2, while action 0 leaves the control usable and dismisses the popup.
                if (mCloseModel.countdown_action == 1 || mCloseModel.countdown_action == 2) {
                    closeGroup.isEnabled = false
                }
                val countdown: CountDownTimer = HybridCloseCountdown(countdownText, mCloseModel, dialog, closeGroup, mCloseModel.countdown.times(1000L))
                countdown.start()
            }
        }

        val container = activity.window.decorView
        // Showing is posted to the decor view's message queue instead of running inline, so it
        // happens after the current UI work.
        container.post(DeferredRunnable(dialog, 1, activity))
        // The callback fires right after posting, before the popup is actually on screen.
        callback.invoke()
    }

    /**
     * Builds the hybrid view for embedding, sized to the parent's current width and height, both
     * of which are 0 if the parent has not been laid out yet.
     */
    override fun createInViewContent(parent: View, item: CSPresentationItemModel, callback: RemoveGroupsInvoker): View? {
        if (item.hybrid == null) {
            return null
        }
        val url = if (item is CSAdItemModel) {
            item.link
        } else
            null
        return CSAdBaseHybridModel.generateHybridView(item.hybrid!!, parent.width, parent.height, url, item.dismiss_when_link, OptionalCallbackAction(callback)
        )
    }


    fun parseBannerPopups(jsonStr: String) {
        // The list is cleared first, so malformed JSON or an empty array leaves it empty rather
        // than holding stale items.
        presentationList.clear()
        val gson = PresentationManager.gson
        val popups: List<CSAdItemModel>? = try {
            gson.fromJson<List<CSAdItemModel>>(jsonStr, BannerPopupListToken().type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            if (AppApplication.debugMode) {
                Log.e("GsonHelper", "fromJson error", e)
            }
            null
        }
        // A null or empty parse result adds nothing.
        if (!popups.isNullOrEmpty()) {
            for (p: CSAdItemModel in popups) {
                // ad_key becomes the presentation name, which is the name showItem records when
                // the popup is shown.
                p.presentationName = p.ad_key
                // Items without triggers default to app launch and app foreground; an explicitly
                // empty list stays empty.
                if (p.triggers == null) {
                    p.triggers = listOf("app_launch", "app_foreground")
                }
                presentationList.add(p)
            }
        }
    }

    fun loadBannerPopups() {
        val mAppContext = application
        // Preferences are loaded first whenever alertChecked is false.
        if (!CSPreferenceStore.alertChecked) {
            CSPreferenceStore.loadPreferences(mAppContext)
        }
        var json: String? = null
        val adsObj = CSPreferenceStore.honoredJson
        if (adsObj != null) {
            // A honoredJson that is not valid JSON makes the JSONObject constructor throw
            // JSONException, and that exception is not caught here.
            val bannerPopupList = JSONObject(adsObj).optString("banner_popups")
            if (!StringUtils.isEmpty(bannerPopupList)) {
                json = bannerPopupList
            }
        }
        // If honoredJson is null or the field is empty, parsing is skipped and presentationList
        // keeps its previous contents.
        if (null != json) {
            parseBannerPopups(json)
        }
    }

    /**
     * Runs after the superclass constructor, so application and presentationList already exist
     * when the popups are loaded.
     */
    init {
        loadBannerPopups()
    }
}
