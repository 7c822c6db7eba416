/*
 * Config for the storage alert cell that holds the title image flag and creates
 * CLCloudStorageAlertCell views.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudStorageAlertConfig : CSBaseCellConfig() {

    /**
     * Defaults to false, so the title image starts hidden.
     */
    var image_title_enabled = false
        private set

    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudStorageAlertCell(context)
    }
}
