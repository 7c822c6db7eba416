/*
 * Holds the storage-status cell's settings, a progress flag fixed at false, and creates a
 * CLCloudStorageStatusCell as its view.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context

import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudStorageStatusConfig: CSBaseCellConfig() {
    val progress: Boolean = false

    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudStorageStatusCell(context)
    }
}
