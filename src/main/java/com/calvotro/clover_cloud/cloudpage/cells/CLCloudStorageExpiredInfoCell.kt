/*
 * Shows a storage-expired notice: an optional title inside a container, a container tint and an
 * action item view. setUpDataModel fills all of these from the cell model and named colors, while
 * setUpConfig binds the view and applies nothing.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getStyledTitle
import com.calvotro.daysmatter.cosmi.AisViewBinding

class CLCloudStorageExpiredInfoCell(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CLCloudPageBackgroundCellView<CLCloudStorageExpiredInfoConfig>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View {
        val binding = AisViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_storage_expired, null, false))
        return binding.root
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = AisViewBinding.bind(view!!)
        // title
        val textTitle = model.getStyledTitle(cellManager.resourceProvider)
        val viewContainer = binding.container
        val textViewTitle = binding.textTitle
        // A null or blank title hides the text view and removes the container's background; a
        // non-empty title makes the text visible again, but the background is not set back here.
        if (textTitle.isNullOrBlank()) {
            textViewTitle.visibility = GONE
            viewContainer.background = null
        } else {
            textViewTitle.visibility = VISIBLE
            textViewTitle.text = textTitle
        }
        setTextColorByName(cellManager.resourceProvider, textViewTitle, "title")
        // color
        val colorContainer: Number? = cellColorNamed(cellManager.resourceProvider, "container.bg")
        if (colorContainer != null) {
            viewContainer.setBackgroundTintList(ColorStateList.valueOf(colorContainer.toInt()))
        }
        // ais
        val value = model.getAisValue("ais")
        // Unlike the alert cell, a missing "ais" value leaves the view's visibility unchanged.
        if (value != null) {
            CLBaseActionItemView.dealWithAis(this, binding.viewAis, cellManager, value)
        }
    }

    override fun setUpConfig(config: CLCloudStorageExpiredInfoConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = AisViewBinding.bind(view!!)

    }
}
