/*
 * Config for the fill-button action item; its factory method turns a Context into a new
 * CLCloudFillButtonActionItemBase view.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig

class CLCloudFillButtonActionItemConfig : CSBaseActionItemConfig() {
    override fun generateActionItem(context: Context): CLBaseActionItemView {
        return CLCloudFillButtonActionItemBase(context)
    }
}
