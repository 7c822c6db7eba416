/*
 * Renders a cloud page cell with a single action item container inside a linear layout, inflated
 * from the actions layout. generateInnerView returns the linear layout, and setUpDataModel and
 * setUpConfig rebind the non-null view they receive to reach the container. The model sets items,
 * size, spacing, alignment and distribution. The config sets distribution and stores it in
 * aisDistribution, which setUpDataModel falls back to when the model has none, so that result
 * depends on whether setUpConfig ran first.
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
import android.widget.LinearLayout
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer
import com.calvotro.daysmatter.cosmi.AisContainerBinding
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.dpToPx

/** The binding's two views under the names this cell reads them by. */
private val AisContainerBinding.options get() = rootOrOptions as LinearLayout
/**
 * Both casts throw ClassCastException if the layout's views are not of these types.
 */
private val AisContainerBinding.logger get() = containerOrLogger as CSAisContainer

class CLCloudActionsCell(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    CLCloudPageBackgroundCellView<CLCloudActionsConfig>(context, attributeSet, style) {


    private val TAG = "CLCloudActionsCell"

    /**
     * Starts at 1, is overwritten by the config's distribution, and is read as the fallback in
     * setUpDataModel.
     */
    var aisDistribution = 1

    override fun generateInnerView(): View {
        return AisContainerBinding.bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_actions, null, false)).options
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = AisContainerBinding.bind(view!!)
        binding.logger.singleLine = true
        // The key is the property name, "ais", so renaming that config property changes which
        // model value is read.
        model.getAisValue(CLCloudActionsConfig::ais.name)?.let {
            CLBaseActionItemView.dealWithAis(this, binding.logger, cellManager, it)
        }
        model.getNumberValue("inner_height")?.let {
            binding.options.layoutParams.height = it.toInt().dpToPx()
        }
        model.getNumberValue("inner_width")?.let {
            binding.options.layoutParams.width = it.toInt().dpToPx()
        }
        // The expect sizes are applied after the inner sizes, so they win when both are present:
        // inner_height 40 and expect_height 60 leave the height at 60dp in pixels.
        model.getNumberValue("expect_height")?.let {
            binding.options.layoutParams.height = it.toInt().dpToPx()
        }
        model.getNumberValue("expect_width")?.let {
            binding.options.layoutParams.width = it.toInt().dpToPx()
        }
        // Spacing is in dp and converted to pixels, while alignment is passed through as an
        // integer code.
        model.getNumberValue("ais_spacing")?.let {
            binding.logger.itemSpacing = it.toInt().dpToPx()
        }
        model.getNumberValue("ais_alignment")?.let {
            binding.logger.aisAlignment = it.toInt()
        }
        // The model value comes first, then the field: with no ais_distribution and a config
        // distribution of 2, the container gets 2. Flow alignment defaults to 1.
        binding.logger.aisDistribution = (model.getNumberValue("ais_distribution") ?: aisDistribution).toInt()
        binding.logger.flowAlignment = (model.getNumberValue("flow_alignment") ?: 1).toInt()
        // read but not applied
        model.getBooleanValue("disable_background_adjust")
        model.getBooleanValue("fit_with_content")
    }

    override fun setUpConfig(config: CLCloudActionsConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = AisContainerBinding.bind(view!!)
        JobLogger.log(TAG) { "config ais:${config.ais} ais_distribution:${config.ais?.distribution} " }
        config.ais?.distribution?.let {
            aisDistribution = it.toInt()
            binding.logger.aisDistribution = aisDistribution
        }
    }
}
