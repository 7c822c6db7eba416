package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.EditIconActivity
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView

class IconSelectListener(private val editor: EditIconActivity) : ScalableGridView.OnItemClickListener {
    override fun onItemClick(gridItem: ScalableGridView.GridItem) {
        // The picked icon goes to both the editor and its card before the card is redrawn.
        val iconId = gridItem.itemId
        editor.initIconId = iconId
        editor.dateCard?.setIconId(iconId)
        editor.setupCard()
    }
}
