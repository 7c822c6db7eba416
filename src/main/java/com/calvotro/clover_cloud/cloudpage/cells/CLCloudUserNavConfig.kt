/*
 * Configuration for the user navigation cell; generateCellView builds a CLCloudUserNavCell for the
 * given context.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudUserNavConfig : CSBaseCellConfig() {
    val avatar_height: Int? = null
    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudUserNavCell(context)
    }
}
