/*
 * Plays two roles depending on its constructor. Built from EntryListActivity, it listens for the
 * list background image: on success it sets the bitmap as the root background, fades it in and
 * swaps the toolbars; on failure it shows the empty state. Built from AppApplication, it creates
 * application-scoped managers. The callbacks cast context to EntryListActivity and the factories
 * cast it to AppApplication, so each use needs the matching constructor.
 */
package com.calvotro.daysmatter.cosmi

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class EntryListBackgroundListener : ImageLoadingListener {
    /**
     * ContextWrapper is the common supertype, so one field holds whichever object was passed in.
     */
    val context: ContextWrapper

    constructor(application: AppApplication) {
        context = application
    }

    constructor(activity: EntryListActivity) {
        context = activity
    }

    override fun onLoadingStarted(imageUri: String?, view: View?) {}
    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        val debugMode = EntryListActivity.NONE
        (context as EntryListActivity).showEmptyState()
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        val entryListActivity = context as EntryListActivity
        entryListActivity.binding!!.rootView.background = BitmapDrawable(
            entryListActivity.resources,
            loadedImage
        )
        // Starting from 0.4 makes the next line fade from 0.4 to 1 over 300 ms.
        entryListActivity.binding!!.rootView.alpha = 0.4f
        entryListActivity.binding!!.rootView.animate().alpha(1f).setDuration(300).start()
        entryListActivity.mToolbar.setBackgroundColor(entryListActivity.resources.getColor(R.color.toolbar_background_entry_list))
        // The empty image may be absent, so it is only updated when present.
        if (entryListActivity.emptyImage != null) {
            entryListActivity.emptyImage!!.setImageResource(R.drawable.img_entry_list_empty)
        }
        (entryListActivity.binding.textTitle as ToolbarBinding).toolbar.visibility = View.VISIBLE
        // The binding's toolbar is shown and mToolbar is hidden, so only one toolbar stays
        // visible.
        entryListActivity.mToolbar.visibility = View.INVISIBLE
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {}

    fun createSharingManager(): SharingManager {
        return SharingManager(context as AppApplication)
    }

    fun createPresentationManager(): NotificationPermissionPresentation {
        return NotificationPermissionPresentation(context as AppApplication)
    }

    fun createAnalyticsManager(): SettingsMenuActions {
        return SettingsMenuActions(context as AppApplication)
    }

    /**
     * Logs to every analytics target under the "Presentation" event name.
     */
    fun logPresentation(presentationId: String, category: String?) {
        AnalyticsLogger.logEventAll("Presentation", presentationId, category)
    }

}
