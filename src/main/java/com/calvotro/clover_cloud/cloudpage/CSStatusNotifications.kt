package com.calvotro.clover_cloud.cloudpage

import android.view.ViewGroup
import com.calvotro.clover_cloud.cloudpage.notification_views.CSInAppNotificationView
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.daysmatter.cosmi.PresentationManager
import com.google.gson.reflect.TypeToken
import com.prilelin.cldp.ExternalValue
import com.prilelin.cldp.PlatformInteractor
import java.util.concurrent.ConcurrentHashMap

// The in-app notifications the cloud pages raise (PlatformInteractor.showStatusNotification), by identifier.
private val shownNotifications = ConcurrentHashMap<String, CSInAppNotificationView>()

/**
 * Shows the notification described by info (a JSON object: title, content, icon, duration,
 * identifier…) over the activity in front; nothing is shown without one. A notification with the
 * identifier of one on screen replaces it.
 */
fun CSStatusNotificationManager.showStatusNotification(
    style: String,
    info: ExternalValue,
    blockDismiss: Boolean,
    platform: PlatformInteractor
) {
    val activity = PresentationManager.currentActivity ?: return
    if (activity.isFinishing) return
    val json = info.stringValue() ?: return
    val data: Map<String, Any> = CSCloudPageController.gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type) ?: return
    val view = CSInAppNotificationView(activity)
    view.loadData(style, data, CSCloudPageController.currentController.cellManager)
    val identifier = view.identifier
    shownNotifications.remove(identifier)?.dismiss()
    shownNotifications[identifier] = view
    view.showInView(activity.window.decorView as ViewGroup, 0) { shownNotifications.remove(identifier, view) }
}

/** Closes the notification with this identifier, if it is on screen. */
fun CSStatusNotificationManager.dismissForId(identifier: String) {
    shownNotifications.remove(identifier)?.dismiss()
}
