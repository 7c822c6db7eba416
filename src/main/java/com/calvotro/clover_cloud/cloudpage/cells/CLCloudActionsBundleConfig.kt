/*
 * Config for the two-sided actions cell: ais_left and ais_right hold each side's item settings,
 * settable only inside the class, and generateCellView produces the matching cell.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudActionsBundleConfig : CSBaseCellConfig() {
    var ais_left: CLCellConfigAisEntity? = null
        private set
    var ais_right: CLCellConfigAisEntity? = null
        private set

    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudActionsBundleCell(context)
    }
}
