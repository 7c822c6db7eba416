package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

/**
 * The configs of the cell types and action-item styles the app draws. Each cell type also gets a
 * view type of its own for the page's list, in the order the types are first seen.
 */
abstract class CSCloudPageConfigProvider {
    private val viewTypes = mutableListOf<String>()

    abstract fun getCellConfigByType(cellType: String): CSBaseCellConfig?

    abstract fun getActionItemConfigByType(style: String): CSBaseActionItemConfig?

    fun cellTypeToViewType(cellType: String): Int = synchronized(viewTypes) {
        viewTypes.indexOf(cellType).takeIf { it >= 0 } ?: viewTypes.size.also { viewTypes += cellType }
    }

    fun viewTypeToCellType(viewType: Int): String? = synchronized(viewTypes) { viewTypes.getOrNull(viewType) }
}
