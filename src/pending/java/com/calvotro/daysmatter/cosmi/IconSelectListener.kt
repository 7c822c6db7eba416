package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.EditIconActivity
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView

class IconSelectListener(private val editor: EditIconActivity) : ScalableGridView.OnItemClickListener {
    override fun onItemClick(gridItem: ScalableGridView.GridItem?) {
        // A null item clears the icon id on both the editor and its card before the card is
        // redrawn.
        val iconId = gridItem?.itemId
        editor.initIconId = iconId
        editor.dateCard?.iconId = iconId
        editor.setupCard()
    }
}
