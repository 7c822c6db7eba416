/*
 * Shows a wrapping group of action items. The inner view is the action-item layout, and
 * setUpDataModel sets its viewAis container's wrapping, alignment and spacing before passing the
 * model's "ais" list to CLBaseActionItemView.dealWithAis. setUpConfig only binds the view.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.ViewAisBinding
import com.calvotro.daysmatter.cosmi.dpToPx

class CLCloudListActionItemsCell(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CLCloudPageBackgroundCellView<CLCloudListActionItemsConfig>(context, attrs, defStyle) {

    override fun generateInnerView(): View {
        val destBinding = ViewAisBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.cs_cloud_list_action_items, null, false)
        )
        return destBinding.root
    }

    override fun setUpConfig(config: CLCloudListActionItemsConfig, view: View?, cellManager: CSCloudPageCellManager) {
        ViewAisBinding.bind(view!!)
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val destBinding = ViewAisBinding.bind(view!!)

        // 设置是否进行多行换行展示
        destBinding.viewAis.singleLine = false
        // 设置对齐方式
        model.getNumberValue("flow_alignment")?.let {
            // The alignment number is truncated to Int; what each value means is up to viewAis.
            destBinding.viewAis.flowAlignment = it.toInt()
        }
        // 设置间距
        val spacing = model.getNumberValue("ais_spacing") ?: 5.0
        // Spacing defaults to 5 dp when absent and is used for both item and line gaps. The
        // fraction is dropped before dp conversion, so 7.8 becomes 7 dp, then pixels.
        destBinding.viewAis.itemSpacing = spacing.toInt().dpToPx()
        destBinding.viewAis.lineSpacing = spacing.toInt().dpToPx()

        model.getAisValue("ais")?.let {
            // viewAis itself is the container the action items are added to.
            CLBaseActionItemView.dealWithAis(this, destBinding.viewAis, cellManager, it)
        }
    }


}
