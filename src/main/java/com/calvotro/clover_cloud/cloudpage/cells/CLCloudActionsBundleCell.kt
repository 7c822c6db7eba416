/*
 * Renders a cloud page cell holding two action item containers, left and right, inflated from the
 * actions bundle layout. generateInnerView builds the inner view. setUpDataModel and setUpConfig
 * each rebind the view they are handed, so that view must be the one generateInnerView returned
 * and must not be null. The data model supplies each side's items and the inner size, and the
 * config supplies each side's distribution.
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
import com.calvotro.daysmatter.cosmi.CsCloudPageActionsBundleBinding
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.dpToPx

class CLCloudActionsBundleCell(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    CLCloudPageBackgroundCellView<CLCloudActionsBundleConfig>(context, attributeSet, style) {

    /**
     * Starts at 1 and holds the last distribution taken from the config; when both sides carry
     * one, the right side's value is what remains here.
     */
    var aisDistribution = 1

    private val TAG = "CLCloudActionsBundleCell"

    override fun generateInnerView(): View {
        return CsCloudPageActionsBundleBinding.bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_actions_bundle, null, false)).root
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = CsCloudPageActionsBundleBinding.bind(view!!)
        // Only the right container is forced to a single line; the left keeps its layout setting.
        binding.aisRight.singleLine = true
        // The key is the property name, "ais_left", so renaming that config property changes which
        // model value is read; a side with no value keeps its container as inflated.
        model.getAisValue(CLCloudActionsBundleConfig::ais_left.name)?.let {
            CLBaseActionItemView.dealWithAis(this, binding.aisLeft, cellManager, it)
        }
        model.getAisValue(CLCloudActionsBundleConfig::ais_right.name)?.let {
            CLBaseActionItemView.dealWithAis(this, binding.aisRight, cellManager, it)
        }
        // Sizes arrive in dp and are truncated to whole dp before conversion, so 40.7 becomes 40dp
        // in pixels.
        model.getNumberValue("inner_height")?.let {
            binding.root.layoutParams.height = it.toInt().dpToPx()
        }
        model.getNumberValue("inner_width")?.let {
            binding.root.layoutParams.width = it.toInt().dpToPx()
        }
    }

    override fun setUpConfig(config: CLCloudActionsBundleConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = CsCloudPageActionsBundleBinding.bind(view!!)
        JobLogger.log(TAG) { "config ais_left:${config.ais_left} ais_right:${config.ais_right} ais_distribution:${config.ais_left?.distribution} " }
        // Each side's distribution, when present, goes to that side's container and to the shared
        // field; a null side or null distribution leaves both unchanged.
        config.ais_left?.distribution?.let {
            aisDistribution = it.toInt()
            binding.aisLeft.aisDistribution = aisDistribution
        }
        config.ais_right?.distribution?.let {
            aisDistribution = it.toInt()
            binding.aisRight.aisDistribution = aisDistribution
        }
    }
}
