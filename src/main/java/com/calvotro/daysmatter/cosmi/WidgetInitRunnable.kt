package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity

/**
 * Posted once the event list is attached: marks the preselected row, makes its event the
 * widget's event and redraws the preview.
 */
class WidgetInitRunnable(private val activity: SingleEventWidgetConfigureActivity) : Runnable {
    override fun run() {
        activity.adapter.setSelectedPosition(activity.selectedIndex)
        activity.widgetInfo.eventId = activity.eventItems.getOrNull(activity.selectedIndex)?.eventId
        activity.refreshPreview()
    }
}
