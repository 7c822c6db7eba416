/*
 * Holds the optional title and subtitle styling for the count-info item, and creates that item
 * view.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.clover_cloud.cloudpage.models.CSTitleConfig

class CLCloudCountInfoActionItemConfig : CSBaseActionItemConfig() {
    /**
     * When either config is null, the item skips styling that text and skips the margin
     * adjustment.
     */
    var subtitle: CSTitleConfig? = null
        private set
    var title: CSTitleConfig? = null
        private set

    override fun generateActionItem(context: Context): CLBaseActionItemView {
        return CLCloudCountInfoActionItem(context = context)
    }
}
