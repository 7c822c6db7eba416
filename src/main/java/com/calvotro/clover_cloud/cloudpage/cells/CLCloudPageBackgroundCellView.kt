/*
 * Base class for cells drawn over a configurable background. After the parent's base setup, it
 * finds the tagged content view and applies an optional background image from the config and an
 * optional "bg" colour from the resource provider. Subclasses supply only their inner view and
 * setup methods.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig
import com.calvotro.daysmatter.cosmi.JobLogger

@SuppressLint("ViewConstructor")
abstract class CLCloudPageBackgroundCellView<E : CSBaseCellConfig>(context: Context, attrs: AttributeSet?, defStyle: Int)
    : CLCloudPageCell<E>(context,attrs, defStyle) {

    private val TAG = "BackgroundCellView"

    override fun setUpBaseConfig(provider: CSCloudPageCellManager, config: CSBaseCellConfig, innerView: View?) {
        // The parent's base setup runs first; the background work below only starts after it
        // returns.
        super.setUpBaseConfig(provider, config, innerView)

        JobLogger.log(TAG) { "setUpBaseConfig start type:$type config:$config innerView:$innerView" }
        // 给cell加上背景图
        val contentView = this.getContentView()
        // If no view carries the content tag, nothing is applied, including the colour, since that
        // block sits inside the same let.
        contentView?.let {
            config.background_image?.let { bgImageName ->
                cellBgNamed(provider.resourceProvider, bgImageName)?.let { bg ->
                    it.setBackgroundWithoutPadding(bg)
                    // The image name is stored under cs_cell_bg_name on the content view, and only
                    // when the drawable resolved.
                    it.setTag(R.id.cs_cell_bg_name, bgImageName)
                }
            }

        // 给cell注入颜色
            cellColorNamed(provider.resourceProvider, "bg")?.let { bgColor ->
                JobLogger.log(TAG) { "setUpBaseConfig cellColorNamed type:$type color:$bgColor innerView:$innerView" }
                // The colour goes on a separate tagged background-colour view found from this
                // cell, not on the content view; it is skipped if that view is absent.
                this.getBackgroundColorView()?.setBackgroundColor(bgColor)
            }
        }
    }
}
