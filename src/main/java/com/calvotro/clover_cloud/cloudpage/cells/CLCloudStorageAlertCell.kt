/*
 * Shows an alert-style cloud page cell with a title, subtitle, icon, optional title image and
 * badge. generateInnerView inflates the layout, and both setUp methods rebind that same view tree.
 * setUpDataModel fills text, images and margins from the cell model's keyed values, while
 * setUpConfig only switches the title image's visibility. Text colors come from named entries
 * through setTextColorByName.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getStyledSubTitle
import com.calvotro.clover_cloud.cloudpage.models.getStyledTitle
import com.calvotro.clover_cloud.cloudpage.models.getTypedJsonValue
import com.calvotro.clover_cloud.cloudpage.models.getLeft
import com.calvotro.clover_cloud.cloudpage.models.getTop
import com.calvotro.clover_cloud.cloudpage.models.getRight
import com.calvotro.clover_cloud.cloudpage.models.getBottom
import com.calvotro.daysmatter.cosmi.AisBadgeItemBinding
import com.calvotro.daysmatter.cosmi.JobLogger

class CLCloudStorageAlertCell(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CLCloudPageBackgroundCellView<CLCloudStorageAlertConfig>(context, attrs, defStyleAttr) {
    /**
     * Tag under which JobLogger records the bound title text.
     */
    private val TAG = "StorageAlertCell"

    override fun generateInnerView(): View {
        // Inflated without a parent; the binding is used only to return its root.
        val binding = AisBadgeItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_storage_alert, null, false))
        return binding.root
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        // The !! throws if no view is passed, and bind expects a view tree that holds this
        // layout's children.
        val binding = AisBadgeItemBinding.bind(view!!)
        // title
        val textTitle = model.getStyledTitle(cellManager.resourceProvider)
        JobLogger.log(TAG) { "binding.textTitle text:$textTitle" }
        binding.textTitle.text = textTitle
        setTextColorByName(cellManager.resourceProvider, binding.textTitle, "title")
        // desc
        val textDesc = model.getStyledSubTitle(cellManager.resourceProvider)
        binding.textSubTitle.text = textDesc
        setTextColorByName(cellManager.resourceProvider, binding.textSubTitle, "subtitle")
        // ais_badge
        val value = model.getAisValue("ais_badge")
        if (value != null) {
            // A badge value goes to the shared action-item helper; when the key is absent the
            // badge is set to GONE so it takes no space.
            CLBaseActionItemView.dealWithAis(this, binding.aisBadge, cellManager, value)
        } else {
            binding.aisBadge.visibility = GONE
        }
        // icon
        val iconKey = model.getStringValue("icon")
        // With no "icon" key the image view keeps whatever drawable it already had; nothing is
        // cleared.
        if (iconKey != null) {
            val icon = cellManager.resourceProvider.getImageByName(iconKey)
            binding.aisImageIcon.setImageDrawable(icon)
        }
        // image_title
        val imageTitleKey = model.getStringValue("title_image")
        val imageViewTitleImage = binding.imageTitle
        if (imageTitleKey != null) {
            imageViewTitleImage.setImageDrawable(cellManager.resourceProvider.getImageByName(imageTitleKey))
        }
        // image_title_insets
        val imageTitleInsets = model.getTypedJsonValue<FloatArray>("title_image_insets")
        if (imageTitleInsets != null) {
            (imageViewTitleImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = imageTitleInsets.getLeft()
                topMargin = imageTitleInsets.getTop()
                rightMargin = imageTitleInsets.getRight()
                bottomMargin = imageTitleInsets.getBottom()
            }
        }
    }

    override fun setUpConfig(config: CLCloudStorageAlertConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = AisBadgeItemBinding.bind(view!!)
        // image_title
        val imageTitle = config.image_title_enabled
        val imageViewTitleImage = binding.imageTitle
        // Visibility follows only the config flag, whether or not setUpDataModel found a title
        // image.
        if (imageTitle) {
            imageViewTitleImage.visibility = VISIBLE
        } else {
            imageViewTitleImage.visibility = GONE
        }
    }
}
