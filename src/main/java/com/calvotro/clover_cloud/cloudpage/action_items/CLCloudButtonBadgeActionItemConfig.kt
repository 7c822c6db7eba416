/*
 * Holds the badge settings that the badge button item reads, and creates that item view.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.clover_cloud.cloudpage.models.CSEffectConfig

class CLCloudButtonBadgeActionItemConfig : CSBaseActionItemConfig() {
    /**
     * A fixed array of four entries, all 0 until they are written.
     */
    val badge_edge: FloatArray = FloatArray(4)
    var badge_layout: Int? = null
        private set
    var h_alignment_no_badge: Int? = null
        private set
    /**
     * The corner radius in dp; it is truncated to a whole number when applied.
     */
    var badge_radius: Double = 0.0
        private set
    /**
     * The right margin of the badge, in dp.
     */
    var badge_right_gap: Int = 0
        private set
    var effect: CSEffectConfig? = null
        private set

    override fun generateActionItem(context: Context): CLBaseActionItemView {
        return CLCloudButtonBadgeActionItem(context = context)
    }


}
