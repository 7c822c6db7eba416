package com.calvotro.clover_cloud.cloudpage.models

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.CSAisBgEntity
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView

/**
 * What all action-item styles share in their config (read from JSON), and the view each style
 * makes. Insets are [top, left, bottom, right] in dp, spacings in dp.
 */
abstract class CSBaseActionItemConfig {
    var edge: FloatArray = FloatArray(0)
        private set
    var image_edge: FloatArray = FloatArray(0)
        private set
    var title_edge: FloatArray? = null
        private set

    /** Gap between the icon and the title. */
    var spacing: Double = 0.0
        private set

    /** Gap between the title and the subtitle. */
    var subtitle_spacing: Double? = null
        private set
    var font: CSFontConfig? = null
        private set
    var subfont: CSFontConfig? = null
        private set

    /** When set, the background is the design's image ("bg", normal and pressed) instead of bg. */
    var design_bg_enable: Boolean = false
        private set
    var bg: CSAisBgEntity? = null
        private set
    var bg_pressed: CSAisBgEntity? = null
        private set

    abstract fun generateActionItem(context: Context): CLBaseActionItemView
}
