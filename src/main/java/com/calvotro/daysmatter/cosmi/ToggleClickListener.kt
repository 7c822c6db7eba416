package com.calvotro.daysmatter.cosmi

import android.view.View
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView

/** The grid's expand button: opens the collapsed grid, or folds the open one back. */
class ToggleClickListener(private val kind: Int, private val grid: ScalableGridView) : View.OnClickListener {
    override fun onClick(v: View) {
        if (grid.maxMode) grid.collapse() else grid.expand()
    }
}
