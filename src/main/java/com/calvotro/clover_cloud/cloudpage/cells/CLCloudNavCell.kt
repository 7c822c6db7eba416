/*
 * Navigation bar cell. setUpConfig fixes its height from CLCloudUserNavCell.NAV_HEIGHT, and
 * setUpDataModel applies the shared nav background, title text and colour, and left and right
 * action-item groups. Height and background come from CLCloudUserNavCell, so this cell matches
 * that one in both.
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
import com.calvotro.daysmatter.cosmi.CsCloudPageNavBinding

class CLCloudNavCell(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CLCloudPageBackgroundCellView<CLCloudNavConfig>(context, attrs, defStyle) {

    override fun generateInnerView(): View {
        val destBinding = CsCloudPageNavBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_nav, null, false)
        )
        return destBinding.root
    }

    override fun setUpConfig(config: CLCloudNavConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val destBinding = CsCloudPageNavBinding.bind(view!!)
        // LayoutParams height is in pixels, so NAV_HEIGHT is taken as a pixel value.
        destBinding.root.layoutParams.height = CLCloudUserNavCell.NAV_HEIGHT
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val destBinding = CsCloudPageNavBinding.bind(view!!)
        val destView = destBinding.root
        // with puts CLCloudUserNavCell in scope as receiver so its setUpNavBg can run on this
        // cell's root with the page id.
        with(CLCloudUserNavCell) { setUpNavBg(destView, cellManager, pageId) }

        val titleStr = model.getStringValue("title")
        val textView = destBinding.titleText
        textView.text = titleStr
        // The title colour is looked up under the name "title" and applied after the text is set.
        this.setTextColorByName(cellManager.resourceProvider, textView, "title")

        // 左边按钮
        model.getAisValue("ais_left")?.let {
            // The left and right groups are filled independently; a missing key leaves that side
            // untouched.
            CLBaseActionItemView.dealWithAis(this, destBinding.aisLeft, cellManager, it)
        }
        // 右边按钮
        model.getAisValue("ais_right")?.let {
            CLBaseActionItemView.dealWithAis(this, destBinding.aisRight, cellManager, it)
        }
    }


}
