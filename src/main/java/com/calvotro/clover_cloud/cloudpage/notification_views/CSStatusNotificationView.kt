package com.calvotro.clover_cloud.cloudpage.notification_views

import android.view.ViewGroup
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager

/**
 * A status notification a cloud page raises: loaded from its style and values, shown over a view
 * for duration seconds at position 0 (top) or 1 (bottom), and found again by its identifier.
 */
interface CSStatusNotificationView {
    var style: String
    var data: Map<String, Any>
    var isSingleton: Boolean
    var identifier: String
    var showInViewPosition: Int
    var duration: Long

    fun loadData(style: String, data: Map<String, Any>, cellManager: CSCloudPageCellManager)

    fun showInView(parentView: ViewGroup, bottomMargin: Int, onDismiss: () -> Unit)

    fun dismiss()
}
