/*
 * List cell that only supplies the inflated list layout as its inner view. Both setUpConfig and
 * setUpDataModel bind the view without setting anything on it, so the cell shows the layout as
 * inflated plus whatever the background base class applies.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.CloudPageListBinding

class CLCloudListCell(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CLCloudPageBackgroundCellView<CLCloudListConfig>(context, attrs, defStyle) {

    override fun generateInnerView(): View {
        return CloudPageListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_list, null, false)
        ).root
    }

    override fun setUpConfig(config: CLCloudListConfig, view: View?, cellManager: CSCloudPageCellManager) {
        // The binding result is discarded; the view must be non-null or the !! throws.
        CloudPageListBinding.bind(view!!)
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        CloudPageListBinding.bind(view!!)
    }

}
