/*
 * Config for the image action item, creating a CLCloudImageActionItem view.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig

/**
 * 图片
 */
class CLCloudImageActionItemConfig : CSBaseActionItemConfig() {

    /**
     * Border width, 0 by default and writable only inside this class.
     */
    var border_width = 0
        private set

    override fun generateActionItem(context: Context): CLBaseActionItemView {
        return CLCloudImageActionItem(context)
    }
}
