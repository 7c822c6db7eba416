/*
 * Styles a list item as a filled button. It takes a mutated copy of the background-button drawable
 * and gives it the corner radius and border from a CLCloudBackgroundButtonItemConfig. The title
 * and subtitle get the "text" and "subtext" colors for the model's design, in the "fill" variant.
 * Only after that does the drawable become the root view's background.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.daysmatter.cosmi.ListItemBinding
import com.calvotro.daysmatter.cosmi.dpToPx

class CLCloudBackgroundButtonItemBase constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CLBaseActionItemView(context, attrs, defStyleAttr) {
    /**
     * Looks up a named color for a design in the "fill" variant and keeps only the first part of
     * the lookup result, or returns null when nothing resolves.
     */
    private fun getColorByAisDesign(
        resourceProvider: CSCloudPageResourceProvider, design: String, name: String
    ): Int? = aisColorByDesign(resourceProvider, design, name, "fill")?.first

    override fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        var binding = ListItemBinding.bind(itemView)
        // mutate() gives this item its own drawable state, so the radius and stroke set here do
        // not change other users of the same resource.
        val gradDrawable =
            context.resources.getDrawable(R.drawable.cs_bg_background_button, null).mutate() as GradientDrawable
        if (config is CLCloudBackgroundButtonItemConfig) {
            gradDrawable.cornerRadius = config.radius.dpToPx().toFloat()
            // border
            getColorByAisDesign(resourceProvider, model.design, "border")?.let {
                // The stroke is drawn only when a "border" color resolves. Its width is
                // config.border in dp, so a border of 2 becomes 2dp in pixels.
                gradDrawable.setStroke(config.border.dpToPx(), it)
            }
        }
        (binding.textTitle as TextView).setAisTextColorByDesign(
            resourceProvider,
            model.design,
            "text",
            "fill"
        )
        (binding.textSubTitle as TextView).setAisTextColorByDesign(
            resourceProvider,
            model.design,
            "subtext",
            "fill"
        )
        // Any other config type skips the block above and gets the resource's default shape.
        binding.rootView.background = gradDrawable
    }
}
