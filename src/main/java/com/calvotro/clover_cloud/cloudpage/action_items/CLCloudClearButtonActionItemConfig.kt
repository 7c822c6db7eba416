/*
 * Config for the clear-styled button. It only creates the matching item view and adds no settings
 * of its own.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig

class CLCloudClearButtonActionItemConfig : CSBaseActionItemConfig() {
    override fun generateActionItem(context: Context): CLBaseActionItemView {
        return CLCloudClearButtonActionItemBase(context = context)
    }
}
