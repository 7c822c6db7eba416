/*
 * Config for the single-container actions cell; ais holds the item settings, whose distribution
 * the cell reads, and generateCellView produces a CLCloudActionsCell.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudActionsConfig : CSBaseCellConfig() {
    var ais: CLCellConfigAisEntity? = null
        private set

    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudActionsCell(context)
    }
}
