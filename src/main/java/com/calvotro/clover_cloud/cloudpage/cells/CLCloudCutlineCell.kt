/*
 * Renders a one-dp horizontal divider cell from the cutline layout, coloured by the resource named
 * "line". The view passes through RootViewCallbackWrapper on creation and again in setUpDataModel,
 * which does nothing else. setUpConfig, which needs a non-null view, sizes and colours the line.
 * It then grows the surrounding content view to hold the line plus the config's vertical padding.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getBottom
import com.calvotro.clover_cloud.cloudpage.models.getTop
import com.calvotro.daysmatter.cosmi.RootViewCallbackWrapper
import com.calvotro.daysmatter.cosmi.dpToPx

class CLCloudCutlineCell(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    CLCloudPageBackgroundCellView<CLCloudCutlineConfig>(context, attributeSet, style) {

    override fun generateInnerView(): View {
        return RootViewCallbackWrapper.wrap(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_cutline, null, false)).wrapped
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        view?.let { RootViewCallbackWrapper.wrap(it) }
    }

    override fun setUpConfig(config: CLCloudCutlineConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val line = RootViewCallbackWrapper.wrap(view!!).wrapped.also {
            it.layoutParams.height = 1.dpToPx()
        }
        // Without a colour named "line", the line keeps whatever background it already has; the
        // colour value is converted with toInt before use.
        cellColorNamed(cellManager.resourceProvider, "line")?.let { line.setBackgroundColor(it.toInt()) }

        // getTop and getBottom give the padding in pixels, so top 8 and bottom 8 give 1dp plus 16dp
        // in pixels. Without a content view, the height is left untouched.
        getContentView()?.layoutParams?.also { LP ->
            (config.padding.getTop() + config.padding.getBottom()).also { PAD ->
                LP.height = 1.dpToPx() + PAD
            }
        }
    }
}
