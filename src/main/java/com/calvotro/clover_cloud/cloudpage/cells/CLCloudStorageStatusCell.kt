/*
 * Shows a storage-status row inside the cloud page's background cell. generateInnerView inflates
 * the row layout. setUpDataModel then rebinds that view, fills the title and arrow from the cell
 * model, passes the optional left and right action items to CLBaseActionItemView.dealWithAis, and
 * sends taps on the row to the page controller.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getStyledTitle
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer
import com.calvotro.daysmatter.cosmi.AisItemBinding
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener

class CLCloudStorageStatusCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : CLCloudPageBackgroundCellView<CLCloudStorageStatusConfig>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View {
        // Inflated with no parent, so the inflater applies no layout params from the layout root;
        // the binding is used only to return its root view.
        return AisItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_storage_status, null, false)).rootView as View
    }

    override fun setUpConfig(config: CLCloudStorageStatusConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val itemBinding = AisItemBinding.bind(view!!)
        config.progress
    }

    /**
     * The view must be non-null, or the !! throws. The arrow shows only when has_arrow is true; a
     * missing value counts as false.
     */
    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val itemBinding = AisItemBinding.bind(view!!)

        (itemBinding.textTitle as TextView).text = model.getStyledTitle(cellManager.resourceProvider)
        (itemBinding.imageArrow as ImageView).visibility = if(model.getBooleanValue("has_arrow") ?: false) View.VISIBLE else View.GONE
        // Each side is filled only when the model holds an action-item value under its key;
        // otherwise that container is left as it was.
        model.getAisValue("ais_left")?.let {
            CLBaseActionItemView.dealWithAis(this, itemBinding.aisLeft as CSAisContainer, cellManager, it)
        }
        model.getAisValue("ais_right")?.let {
            CLBaseActionItemView.dealWithAis(this, itemBinding.aisRight as CSAisContainer, cellManager, it)
        }
        if (model.getBooleanValue("has_arrow") == true) {
        }

        (itemBinding.rootView as View).setDebouncedClickListener {
            // The controller is looked up at tap time, and the action is keyed by this cell's
            // pageId and cellId under the name action.
            CSCloudPageController.currentController.container.performCellKeyedAction(pageId, cellId, "action", null, null)
        }
    }
}
