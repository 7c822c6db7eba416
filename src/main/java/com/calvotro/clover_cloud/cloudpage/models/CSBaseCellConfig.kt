package com.calvotro.clover_cloud.cloudpage.models

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageCell

/**
 * What all cell types share in their config (read from JSON), and the view each type makes.
 */
abstract class CSBaseCellConfig {
    /** Insets of the cell, [top, left, bottom, right] in dp; none when empty. */
    var padding: FloatArray = FloatArray(0)
        private set

    /** Name of the cell's background image, resolved by the resource provider. */
    var background_image: String? = null
        private set

    abstract fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig>
}
