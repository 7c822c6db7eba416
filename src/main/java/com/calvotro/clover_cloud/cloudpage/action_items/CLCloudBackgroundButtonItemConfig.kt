/*
 * Holds the corner radius and border width for a background-button item, and creates the matching
 * item view.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig

class CLCloudBackgroundButtonItemConfig : CSBaseActionItemConfig() {
    /**
     * Both values are in dp and default to 0, which gives square corners.
     */
    var radius = 0
        private set
    var border = 0
        private set

    override fun generateActionItem(context: Context): CLBaseActionItemView {
        return CLCloudBackgroundButtonItemBase(context = context)
    }
}
