package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity

/**
 * Stores the slider's transparency (0–100) on the widget being configured.
 */
class AlphaChangeListener(private val activity: SingleEventWidgetConfigureActivity) : (Int) -> Unit {
    override fun invoke(alpha: Int) {
        activity.widgetInfo.backgroundAlpha = alpha
        JobLogger.log("WidgetConfigureActivity", TransparencyLabel(alpha))
    }
}
