/*
 * Config for the divider cell; it adds no fields of its own and only supplies a
 * CLCloudCutlineCell.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudCutlineConfig : CSBaseCellConfig() {

    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudCutlineCell(context)
    }
}
