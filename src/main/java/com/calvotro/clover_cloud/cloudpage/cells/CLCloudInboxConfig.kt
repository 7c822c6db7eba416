/*
 * Config type for the inbox cell; each generateCellView call creates a new CLCloudInboxCell for
 * the given context.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudInboxConfig : CSBaseCellConfig() {
    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudInboxCell(context)
    }

}
