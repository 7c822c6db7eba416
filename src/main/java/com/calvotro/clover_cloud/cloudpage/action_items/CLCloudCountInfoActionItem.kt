/*
 * Styles a count-info list item from a CLCloudCountInfoActionItemConfig. The title and subtitle
 * configs each supply an optional font and a named text color, which the resource provider
 * resolves. When both fonts give a size, the smaller text gets extra bottom margin in proportion
 * to the size gap. Other config types leave the item unchanged.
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
import com.calvotro.daysmatter.cosmi.ListItemBinding
import com.calvotro.daysmatter.cosmi.dpToPx

/** The binding's two texts under the names this item reads them by. */
private val ListItemBinding.aisTextTitle get() = textTitle as TextView
private val ListItemBinding.aisTextSubTitle get() = textSubTitle as TextView

class CLCloudCountInfoActionItem constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    CLBaseActionItemView(context, attrs, defStyleAttr) {
    private val TAG = "CLCloudCountInfoActionItem"
    override fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        val binding = ListItemBinding.bind(itemView)
        if (config is CLCloudCountInfoActionItemConfig) {
            // Inside this block, config is the title's own config and shadows the item config. The
            // subtitle block below does the same.
            config.title?.let { config ->
                binding.aisTextTitle.apply {
                    config.font?.applyToTextView(this)
                    // text_color is a color name. The color is applied only when the name is
                    // present and resolves to a value.
                    config.text_color?.let {
                        resourceProvider.getColorByName(it)?.let {
                            setTextColor(it.toInt())
                        }
                    }
                }
            }
            config.subtitle?.let { config ->
                binding.aisTextSubTitle.apply {
                    config.font?.applyToTextView(this)
                    config.text_color?.let {
                        resourceProvider.getColorByName(it)?.let {
                            setTextColor(it.toInt())
                        }
                    }
                }
            }
            // Example: a title of 20 and a subtitle of 14 give (20 - 14) / 3 = 2, so the subtitle
            // gains 2dp of bottom margin. A gap of 2 truncates to 0dp, and equal sizes take the
            // else branch and add 0dp. The amount is added to the current margin.
            config.title?.font?.size?.let { titleSize ->
                config.subtitle?.font?.size?.let { subSize ->
                    if (titleSize > subSize) {
                        val p = binding.aisTextSubTitle.layoutParams as ViewGroup.MarginLayoutParams
                        p.bottomMargin += ((titleSize - subSize) / 3).toInt().dpToPx()
                    } else {
                        val p = binding.aisTextTitle.layoutParams as ViewGroup.MarginLayoutParams
                        p.bottomMargin += ((subSize - titleSize) / 3).toInt().dpToPx()
                    }
                }

            }
        }
    }


}
