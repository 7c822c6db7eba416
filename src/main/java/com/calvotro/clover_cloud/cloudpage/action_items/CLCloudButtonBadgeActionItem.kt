/*
 * Binds a button item that can show a small badge. It finds the icon, title and subtitle views and
 * throws if any of them is missing. When the config is a CLCloudButtonBadgeActionItemConfig and
 * the model has badge text, the subtitle becomes a 16dp rounded badge colored for the design. The
 * title is then colored. When an icon is shown with the design background enabled, extra bottom
 * margin is added to the title and subtitle.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import androidx.core.content.ContextCompat
import com.calvotro.daysmatter.cosmi.TextViewGravityUtils
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.dpToPx

class CLCloudButtonBadgeActionItem constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    CLBaseActionItemView(context, attrs, defStyleAttr) {
    private val TAG = "CLCloudButtonBadgeActionItem"
    override fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        // Builds the error for a missing child rather than throwing it. The message includes the
        // ID's resource name, so the layout that lacks the view can be found.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(id)
        )

        // Each lookup throws on a missing view, so the code below can treat all three views as
        // non-null.
        val icon = ViewBindingHelper.findChildViewById(R.id.ais_image_icon, itemView) as ImageView?
            ?: throw missingView(R.id.ais_image_icon)
        val sub = ViewBindingHelper.findChildViewById(R.id.ais_text_sub_title, itemView) as TextView?
            ?: throw missingView(R.id.ais_text_sub_title)
        val title = ViewBindingHelper.findChildViewById(R.id.ais_text_title, itemView) as TextView?
            ?: throw missingView(R.id.ais_text_title)
        // The root must be a ConstraintLayout, because the subtitle's params are later cast to
        // ConstraintLayout.LayoutParams.
        val container = itemView as ConstraintLayout
        if (config is CLCloudButtonBadgeActionItemConfig) {
            val gradDrawable =
                ContextCompat.getDrawable(context, R.drawable.cs_bg_badge)?.mutate() as GradientDrawable
            // badge_radius is truncated before the dp conversion, so 7.9 becomes 7dp.
            gradDrawable.cornerRadius = config.badge_radius.toInt().dpToPx().toFloat()
            // The badge fill is set only when a "badge" color resolves for this design. Otherwise
            // the drawable keeps its own color.
            resourceProvider.getColorByAisDesign(style, model.design, "badge")?.let {
                gradDrawable.setColor(it.toInt())
            }
            // Without badge text the subtitle is left as it is and no badge appears.
            model.badge?.let {
                sub.apply {
                    visibility = VISIBLE
                    background = gradDrawable
                    text = it
                    resourceProvider.getColorByName("badge.text")?.let {
                        setTextColor(it.toInt())
                    }
                    // Padding is cleared and the text is centered so the badge text sits in the
                    // middle of the fixed 16dp square.
                    setPadding(0, 0, 0, 0)
                    gravity = Gravity.CENTER
                    TextViewGravityUtils.setCenteredForeground(this)
                    // The margin and size are written into the params, which are then reassigned
                    // so the view picks up the new layout.
                    val p = layoutParams as ConstraintLayout.LayoutParams
                    p.rightMargin = config.badge_right_gap.dpToPx()
                    p.width = 16.dpToPx()
                    p.height = 16.dpToPx()
                    layoutParams = p
                }

            }

        }

        title?.setAisTextColorByDesign(
            resourceProvider,
            model.design,
            "text",
            "fill"
        )

        // Adds 2dp to whatever bottom margin the title and subtitle already have, rather than
        // setting a fixed value.
        if (model.icon != null && config.design_bg_enable) {
            var p = title.layoutParams as ViewGroup.MarginLayoutParams
            p.bottomMargin += 2.dpToPx()
            p = sub.layoutParams as ViewGroup.MarginLayoutParams
            p.bottomMargin += 2.dpToPx()
        }

        model.tip_id?.let {
        }
    }

}
