/*
 * Subclasses supply items through loadItems, and prepareItems gives each item two lambdas.
 * showPresentation decides whether a full presentation may run now and, if so, hands it to
 * showItem. showInView builds or reuses an inline view inside a parent. Both check the
 * presentation history for the item's name, and for ad items they check whether every pre-download
 * image is already loaded. presentItem and dismissPresentation update the history of the item and
 * of each of its groups, so prepareItems must run before either lambda is read from an item.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

abstract class PresentationProvider(val application: Application) {
    val presentationList = ArrayList<CSPresentationItemModel>()

    /**
     * Called once for each prepareItems call; the returned list is the same one prepareItems hands
     * back, with its lambdas now set.
     */
    abstract fun loadItems(appStartInfo: CSAppStartInfoModel): ArrayList<CSPresentationItemModel>

    fun prepareItems(appStartInfo: CSAppStartInfoModel): List<CSPresentationItemModel> {
        var items = loadItems(appStartInfo)
        for (item in items) {
            // The lambda returns true only when showItem was called, so the caller can tell
            // whether the item was taken.
            item.showPresentation = { context, presentationItem, trigger ->
                if (PresentationManager.appInForeground) {
                    false
                } else
                    if (presentationItem.hybrid?.position == 1) {
                        false
                    } else {
                        // 广告图片未全部缓存时不展示
                        if (item is CSAdItemModel && item.pre_download_image_urls?.all { ImageLoader.instance?.loadBitmap(it) != null } == false) {
                            false
                        } else {
                            // Once some presentation has set presentationsEnabled, only items with
                            // is_concurrent pass; before that, any item passes.
                            var canShow = if (PresentationManager.presentationsEnabled) presentationItem.is_concurrent else true
                            if (!presentationItem.isPresentationValid(PresentationManager.getPresentationHistory(presentationItem.presentationName))) {
                                canShow = false
                            }
                            if (canShow) {
                                // Setting the flag before showItem means later non-concurrent
                                // items are refused by the check above.
                                PresentationManager.presentationsEnabled = true
                                showItem(context, presentationItem, PresentationShowAction(presentationItem, this, context, trigger), AppStartInfoInvoker(appStartInfo, presentationItem, this))
                            }
                            canShow
                        }
                    }
            }

            item.showInView = { parent, presentationItem, isAutoRefresh ->
                if (presentationItem.hybrid?.position == 1 && (!isAutoRefresh || true == presentationItem.hybrid?.scroll_to_present)) {
                    // A child tagged this way was added by an earlier call, so it is returned
                    // instead of being built again.
                    val view: View? = parent.children.firstOrNull { it.tag == "CSTagInview" }
                    if (view != null) {
                        // The cs_tag_onpresent tag makes sure presentItem records the view at most
                        // once, and only on a manual call.
                        if (!isAutoRefresh && view.getTag(R.id.cs_tag_onpresent) == null) {
                            presentItem(appStartInfo, presentationItem, this)
                            view.setTag(R.id.cs_tag_onpresent, true)
                        }
                        view
                    } else {
                        // Unlike showPresentation, a view is built only when every listed URL
                        // already gives a bitmap; a null list counts as cached.
                        var isImageCached = true
                        if (item is CSAdItemModel)
                        {
                            item.pre_download_image_urls?.forEach {
                                if (ImageLoader.instance?.loadBitmap(it) == null) {
                                    isImageCached = false
                                }
                            }
                        }
                        if (presentationItem.isPresentationValid(PresentationManager.getPresentationHistory(presentationItem.presentationName)) && isImageCached) {
                            val content = createInViewContent(parent, presentationItem, RemoveGroupsInvoker(presentationItem, this))
                            if (content != null) {
                                val width: Int = content.layoutParams.width
                                val height: Int = content.layoutParams.height
                                // For example, content_vertical_align 2 places the content at the
                                // bottom, centred horizontally, and any value other than 1 or 2
                                // centres it.
                                val gravity = when (item.hybrid!!.content_vertical_align) {
                                    1 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                    2 -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                    else -> Gravity.CENTER
                                }
                                val frameLayoutParams = FrameLayout.LayoutParams(width, height, gravity)
                                // 根据样式ID构建转场，样式5为null
                                val transition: Transition? = when (item.hybrid!!.transition_style) {
                                    1 -> Slide(Gravity.TOP)
                                    2 -> Slide(Gravity.BOTTOM)
                                    3 -> Slide(GravityCompat.START)
                                    4 -> Slide(GravityCompat.END)
                                    5 -> null
                                    else -> Fade()
                                }
                                if (item.hybrid!!.animated) {
                                    TransitionHelper.captureEndValues(parent, transition)
                                }
                                content.tag = "CSTagInview"
                                parent.addView(content, frameLayoutParams)
                                // An auto refresh adds the view without recording it, so a later
                                // manual call records it through the reuse branch above.
                                if (!isAutoRefresh) {
                                    presentItem(appStartInfo, presentationItem, this)
                                    content.setTag(R.id.cs_tag_onpresent, true)
                                }
                            }
                            // This is null when the subclass created no content, and nothing is
                            // added to the parent in that case.
                            content
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
            }
        }
        return items

    }

    abstract fun showItem(context: Activity, presentationItem: CSPresentationItemModel, command: PresentationShowAction, appStartInfo: AppStartInfoInvoker)

    abstract fun createInViewContent(parent: View, presentationItem: CSPresentationItemModel, callback: RemoveGroupsInvoker): View?

    companion object {
        // Each group name has its own history, so dismissing one item also marks every listed
        // group as dismissed.
        fun dismissPresentation(presentationItem: CSPresentationItemModel, provider: PresentationProvider) {
            val history = PresentationManager.getPresentationHistory(presentationItem.presentationName)
            history.onDismiss(provider.application)
            presentationItem.groups?.forEach { it ->
                val h = PresentationManager.getPresentationHistory(it)
                h.onDismiss(provider.application)
            }
        }

        // The item and each of its group names are recorded with the same appStartInfo.
        fun presentItem(appStartInfo: CSAppStartInfoModel, presentationItem: CSPresentationItemModel, provider: PresentationProvider) {
            val history = PresentationManager.getPresentationHistory(presentationItem.presentationName)
            history.onPresent(provider.application, appStartInfo)
            presentationItem.groups?.forEach { it ->
                val h = PresentationManager.getPresentationHistory(it)
                h.onPresent(provider.application, appStartInfo)
            }
        }
    }
}
