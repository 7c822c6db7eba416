/*
 * Colour chooser frame that holds a six-column, horizontally filled GridLayout and exposes the
 * current selection, the colour id and a selection callback as public state. Its nested factory
 * builds colour previews. DEFAULT_COLOR_ID gets the plain card background; any other id gets a
 * 22dp mask layered under an optional rounded gradient from that colour's config. minCellCount
 * rounds the colour count up to whole rows: 13 colours give (13 + 5) / 6 * 6 = 18 cells, and 0
 * colours give 0.
 */
package com.calvotro.daysmatter.cosmi.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import com.calvotro.daysmatter.cosmi.AppearanceDrawables
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.ColorGridItem
import com.calvotro.daysmatter.cosmi.R

class ColorPickerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    object ColorDrawableFactory {
        @JvmStatic
        fun getPreviewDrawable(context: Context, colorId: String): Drawable {
            if (colorId == "DEFAULT_COLOR_ID") {
                @Suppress("RedundantSuppression")
                @SuppressLint("UseCompatLoadingForDrawables")
                return context.resources.getDrawable(R.drawable.shape_date_card_bg, null)
            }
            val colorAttr = AppearanceDrawables.findConfigById(colorId, false)
            val gradient = colorAttr.preview_gradient?.run {
                // Eight values are the x/y radius pairs for the four corners, each 22dp.
                AppearanceDrawables.createGradientDrawable(FloatArray(8) { ClickHelper.dpToPx(22).toFloat() }, this)
            }
            @Suppress("RedundantSuppression")
            @SuppressLint("UseCompatLoadingForDrawables")
            val targets = context.resources.getDrawable(R.drawable.background_mask_22dp, null)
            // listOfNotNull drops the gradient when the config has no preview gradient, leaving
            // only the mask. Otherwise the mask is the bottom layer and the gradient is drawn over
            // it.
            val layers= LayerDrawable(listOfNotNull(targets, gradient).toTypedArray())
            return layers
        }
    }

    private val columnCount = 6
    val gridLayout: GridLayout = GridLayout(context).apply {
        columnCount = this@ColorPickerView.columnCount
        orientation = GridLayout.HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
    val gap = ClickHelper.dpToPx(1)

    @JvmField
    var selectedView: View? = null

    var dataList: List<ColorGridItem> = emptyList()
    @JvmField
    var currentColorId: String = "DEFAULT_COLOR_ID"
    @JvmField
    var onColorSelected: ((String) -> Unit)? = null

    /** Cells to lay out: the colours filled up to whole rows. */
    val minCellCount: Int
        get() = (dataList.size + columnCount - 1) / columnCount * columnCount

    init {
        addView(gridLayout)
    }

    companion object {
        private const val defaultIndex = 0
    }
}
