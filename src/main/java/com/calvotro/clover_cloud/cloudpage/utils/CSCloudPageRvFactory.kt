/*
 * Each holder gets its cell view once, when created, from the config of the cell type that its
 * view type maps to. Binding then points that view at the current model and at the engine
 * container's flags for that model.
 */
package com.calvotro.clover_cloud.cloudpage.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageConfigProvider
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageCell
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener

/**
 * Makes the rows of a page's list: a row of a view type is a cell of the type it stands for, set
 * up with the type's config; binding gives it the cell's values, its z-index and its click.
 */
class CSCloudPageRvFactory(
    context: Context,
    val pageId: String,
    val configProvider: CSCloudPageConfigProvider,
    val manager: CSCloudPageCellManager
) : GenericRecyclerAdapter.ViewHolderFactory(context) {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): GenericRecyclerAdapter.BindingViewHolder<*> {
        val cellType = configProvider.viewTypeToCellType(viewType)
        val config = cellType?.let { configProvider.getCellConfigByType(it) }
        val view = if (cellType != null && config != null) {
            // No cell id is known when the view is made, so an empty one is passed; setUpModel
            // gives the real id on each bind.
            config.generateCellView(parent.context).apply { setUpConfig(cellType, "", pageId, config, manager) }
        } else {
            // An unmapped view type or a missing config gives a plain View, which bindTo leaves
            // alone because it isn't a cell.
            View(parent.context)
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return createViewHolder(view, viewType)
    }

    override fun createViewHolder(view: View, viewType: Int): GenericRecyclerAdapter.BindingViewHolder<*> = CellHolder(view)

    inner class CellHolder(view: View) : GenericRecyclerAdapter.BindingViewHolder<CSCellModel>(view) {
        override fun bindTo(t: CSCellModel) {
            val cell = itemView as? CLCloudPageCell<*> ?: return
            val container = CSCloudPageController.currentController.container
            // Set on every bind, and to null when the "zindex" flag is absent, so a reused row
            // drops the previous cell's value.
            cell.zIndex = container.getCellFlag(pageId, t.cellId, "zindex")?.intValue()
            cell.setUpModel(t, manager, t.cellId)
            // Replaced on each bind, so a click sends "action" for the cell now shown, not for one
            // the holder showed before.
            cell.setDebouncedClickListener {
                container.performCellKeyedAction(pageId = pageId, cellId = t.cellId, cellAction = "action", anyData = null, externalDataWrapper = null)
            }
        }
    }
}
