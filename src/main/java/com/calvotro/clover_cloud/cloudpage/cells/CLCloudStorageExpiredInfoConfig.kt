/*
 * Config whose only job is to create a CLCloudStorageExpiredInfoCell for the given context.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudStorageExpiredInfoConfig : CSBaseCellConfig() {
    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudStorageExpiredInfoCell(context)
    }
}
