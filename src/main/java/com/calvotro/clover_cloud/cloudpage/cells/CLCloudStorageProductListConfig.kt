package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

/** The config of the storage-plan list cell; the app's cell lists the plans its page gives. */
open class CLCloudStorageProductListConfig : CSBaseCellConfig() {
    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> = CLCloudStoragePlanListCell(context)
}
