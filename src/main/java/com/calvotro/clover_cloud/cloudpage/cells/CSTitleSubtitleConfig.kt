/*
 * Configuration for a title and subtitle cell with an optional icon and centre alignment;
 * generateCellView builds a CLCloudPageTitleSubtitleCell.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig
import com.calvotro.clover_cloud.cloudpage.models.CSTextConfig

class CSTitleSubtitleConfig : CSBaseCellConfig() {
    val title: CSTextConfig? = null
    val subtitle: CSTextConfig? = null
    val icon: String? = null
    /**
     * Two-entry size array whose entries both start at zero.
     */
    val icon_size = IntArray(2)
    val icon_title_spacing: Int? = null
    val text_align_center: Boolean = false
    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {
        return CLCloudPageTitleSubtitleCell(context)
    }
}
