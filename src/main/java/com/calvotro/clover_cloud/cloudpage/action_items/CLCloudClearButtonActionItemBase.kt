/*
 * Colors the title and subtitle of a list item with the "text" and "subtext" colors for the
 * model's design. It uses the "clear" variant, where the filled background button uses "fill". The
 * item's background and layout are not changed.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.daysmatter.cosmi.ListItemBinding

class CLCloudClearButtonActionItemBase constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CLBaseActionItemView(context, attrs, defStyleAttr) {
    override fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        // The item view is bound as a ListItemBinding, so its layout must provide the title and
        // subtitle views that this binding exposes.
        var binding = ListItemBinding.bind(itemView)
        (binding.textTitle as TextView).setAisTextColorByDesign(
            resourceProvider, model.design, "text", "clear",
        )
        (binding.textSubTitle as TextView).setAisTextColorByDesign(
            resourceProvider, model.design, "subtext", "clear",
        )
    }
}
