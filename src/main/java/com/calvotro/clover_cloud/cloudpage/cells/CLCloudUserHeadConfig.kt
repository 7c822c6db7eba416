/*
 * Settings for the user header cell. It carries no fields and only creates a new
 * CLCloudUserHeadCell as its view.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context

import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudUserHeadConfig: CSBaseCellConfig() {
    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudUserHeadCell(context)
    }
}
