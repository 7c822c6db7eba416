/*
 * Binds an image-only action item: customItem needs an ImageView with id ais_image_icon inside the
 * row, shows it and passes the model's icon_url to the shared ImageLoader. When the item sits
 * under the parent key "ais_flag", the image gets a fixed flag size before loading. If the model
 * has no icon_url, the image's visibility and contents are left unchanged.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.daysmatter.cosmi.ImageLoader
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.ViewUtils

class CLCloudImageActionItem(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CLBaseActionItemView(context, attrs, defStyleAttr) {

    /**
     * A parentKey equal to KEY_AIS_FLAG_ITEM selects the flag size, given in dp as width by height
     * (24 by 16).
     */
    companion object {
        const val KEY_AIS_FLAG_ITEM = "ais_flag"
        const val FLAG_ITEM_WIDTH = 24
        const val FLAG_ITEM_HEIGHT = 16
    }

    private val TAG = "CLCloudImageActionItem"


    override fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        val ivIcon = ViewBindingHelper.findChildViewById(R.id.ais_image_icon, itemView) as ImageView?

        if (ivIcon == null) {
            // The id is turned back into its resource name so the exception message names the
            // missing view.
            val resourceName = itemView.resources.getResourceName(R.id.ais_image_icon)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // This cast throws ClassCastException if the row's root is not a ConstraintLayout.
        val contentLayout = itemView as ConstraintLayout
        val isConfiged = config is CLCloudImageActionItemConfig
        val border_width = if (isConfiged) {
            config.border_width
        } else {
            0
        }
        if (model.icon_url != null) {
            ivIcon.visibility = VISIBLE
            if (parentKey == KEY_AIS_FLAG_ITEM) {
                (ivIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = ViewUtils.dpToPx(FLAG_ITEM_WIDTH)
                    height = ViewUtils.dpToPx(FLAG_ITEM_HEIGHT)
                }
            }
            ImageLoader.instance?.loadImage(ivIcon, model.icon_url)
        }
    }
}
