/*
 * Styles a generic list item as a fill-style action button. customItem binds the given row view
 * through ListItemBinding, then colours the title with the model design's "text" entry and the
 * subtitle with its "subtext" entry, both under the "fill" variant. When the model has an icon and
 * the config has design_bg_enable set, both text views get larger bottom margins.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.ListItemBinding

class CLCloudFillButtonActionItemBase(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CLBaseActionItemView(context, attrs, defStyleAttr) {

    private val TAG = "CLCloudFillButtonActionItemBase"

    override fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        val viewBinding = ListItemBinding.bind(itemView)
        val isConfiged = config is CLCloudFillButtonActionItemConfig
        (viewBinding.textTitle as TextView).let {
            it.setAisTextColorByDesign(
                resourceProvider,
                model.design,
                "text",
                "fill"
            )
        }
        (viewBinding.textSubTitle as TextView).let {
            it.setAisTextColorByDesign(
                resourceProvider,
                model.design,
                "subtext",
                "fill"
            )
            if (model.icon != null) when {
                (config.design_bg_enable) -> {
                    ((viewBinding.textTitle as View).layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Adds 2 dp to the current margin instead of setting it, so a 4 dp margin
                        // becomes 6 dp; the subtitle below gets the same increase.
                        bottomMargin = bottomMargin + ClickHelper.dpToPx(2)
                    }
                    (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = bottomMargin + ClickHelper.dpToPx(2)
                    }
                }
            }
        }
    }
}
