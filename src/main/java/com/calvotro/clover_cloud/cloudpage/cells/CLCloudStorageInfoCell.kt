/*
 * Shows a storage usage row with a title, subtitle, optional icon and progress bar, all filled
 * from the cell model once generateInnerView has inflated the layout. setUpConfig binds the view
 * but changes nothing.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getStyledSubTitle
import com.calvotro.clover_cloud.cloudpage.models.getStyledTitle
import com.calvotro.daysmatter.cosmi.ProgressItemBinding

class CLCloudStorageInfoCell(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CLCloudPageBackgroundCellView<CLCloudStorageInfoConfig>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View {
        val binding = ProgressItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_storage_info, null, false))
        return binding.root
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = ProgressItemBinding.bind(view!!)
        // title
        val textTitle = model.getStyledTitle(cellManager.resourceProvider)
        binding.textTitle.text = textTitle
        setTextColorByName(cellManager.resourceProvider, binding.textTitle, "title")
        // desc
        val textDesc = model.getStyledSubTitle(cellManager.resourceProvider)
        binding.textSubTitle.text = textDesc
        setTextColorByName(cellManager.resourceProvider, binding.textSubTitle, "subtitle")
        // icon
        val iconName = model.getStringValue("icon")
        // Without an "icon" key the current drawable stays.
        if (iconName != null) {
            binding.imageIcon.setImageDrawable(cellManager.resourceProvider.getImageByName(iconName))
        }
        // progress
        val progress = model.getDoubleValue("progress")
        if (progress != null) {
            val progressInt = progress.toBigDecimal().movePointRight(2).toInt()
            binding.progress.progress = progressInt
        }
    }

    override fun setUpConfig(config: CLCloudStorageInfoConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = ProgressItemBinding.bind(view!!)

    }
}
