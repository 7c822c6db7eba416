/*
 * Tip item config: corner radius in dp, stroke width and hex border colour, read-only outside the
 * class; its factory creates CLCloudTipActionItem views.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig

class CLCloudTipActionItemConfig : CSBaseActionItemConfig() {

    var radius: Double = 0.0
        private set

    var border_width: Int = 0
        private set

    var border_color: String? = null
        private set

    override fun generateActionItem(context: Context): CLBaseActionItemView {
        return CLCloudTipActionItem(context)
    }
}
