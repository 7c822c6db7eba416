/*
 * Shows a full-screen, non-dismissable popup over the current activity while suspended work runs,
 * and removes it afterwards. Subclasses supply the host activity and the icon. The open popup is
 * held only through a weak reference, and `isShowing` reads that reference. `showBlockWindow` and
 * `hideBlockWindow` switch to the main thread before touching views.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_cloud.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

abstract class BlockWindowController {

    /**
     * Cleared by `hideBlockWindow`; it also reads as empty once the popup has been
     * garbage-collected, so `isShowing` can turn false without a dismiss.
     */
    @JvmField
    var blockWindowRef: WeakReference<AnimatedPopupWindow>? = null

    /**
     * Returning null makes `showBlockWindow` a no-op.
     */
    abstract fun getCurrentActivity(): Activity?

    abstract fun getBlockIcon(): Drawable?

    val isShowing: Boolean
        get() = (blockWindowRef?.get() != null)

    // Shows the block window while [block] runs and hides it afterwards, also on failure.
    suspend fun <T> withBlockWindow(title: String? = null, block: suspend () -> T) {
        // The result of [block] is discarded.
        JobLogger.log("CSAppBlockWindowController") { "withBlockWindow  isShowing:$isShowing" }
        // If a window is already up, [block] is not run at all, and the caller gets no signal of
        // this.
        if (isShowing) {
            return
        }
        try {
            showBlockWindow(title)
            // Runs even when `showBlockWindow` showed nothing because there was no activity or it
            // was finishing.
            block()
        } finally {
            hideBlockWindow()
        }
    }

    @SuppressLint("InflateParams")
    suspend fun showBlockWindow(title: String? = null) {
        withContext(Dispatchers.Main) {
            JobLogger.log("CSAppBlockWindowController") { "showBlockWindow  isShowing:$isShowing" }
            if (isShowing) {
                return@withContext
            }
            // With no activity, nothing is shown and the reference stays unset.
            val currentActivity = getCurrentActivity() ?: return@withContext
            JobLogger.log("CSAppBlockWindowController") { "showBlockWindow currentActivity:$currentActivity isShowing:$isShowing" }
            if (currentActivity.isFinishing) {
                return@withContext
            }

            // The reference is stored before the views are inflated, so `isShowing` is already
            // true from this point.
            val popupWindow = AnimatedPopupWindow(currentActivity)
            blockWindowRef = WeakReference(popupWindow)

            val blockView = LayoutInflater.from(currentActivity)
                .inflate(R.layout.window_blocking_by_delete, null, false)
            val imageView: ImageView = blockView.findViewById<ImageView>(R.id.image_icon)
                ?: throw NullPointerException("Missing required view with ID: " + blockView.resources.getResourceName(R.id.image_icon))
            // The progress bar is only checked for presence and is never configured.
            blockView.findViewById<ProgressBar>(R.id.progress)
                ?: throw NullPointerException("Missing required view with ID: " + blockView.resources.getResourceName(R.id.progress))
            val textView: TextView = blockView.findViewById<TextView>(R.id.text_title)
                ?: throw NullPointerException("Missing required view with ID: " + blockView.resources.getResourceName(R.id.text_title))
            // The cast requires the layout's root to be a `ConstraintLayout`.
            val rootLayout = blockView as ConstraintLayout
            textView.text = title ?: currentActivity.getString(R.string.cs_title_cleaning_data)
            imageView.setImageDrawable(getBlockIcon())
            popupWindow.contentView = rootLayout
            popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Not focusable and not dismissed by outside touches, so the window stays until
            // `hideBlockWindow`.
            popupWindow.isFocusable = false
            popupWindow.isOutsideTouchable = false
            popupWindow.showAtLocation(
                currentActivity.window.decorView,
                Gravity.CENTER,
                0,
                0
            )
        }
    }

    suspend fun hideBlockWindow() {
        withContext(Dispatchers.Main) {
            JobLogger.log("CSAppBlockWindowController") {
                "hideBlockWindow mCurrentBlockWindow:${blockWindowRef?.get()} currentActivity:${getCurrentActivity()}"
            }
            // This is harmless when nothing was shown, because both calls chain on null.
            blockWindowRef?.get()?.dismiss()
            blockWindowRef = null
        }
    }
}
