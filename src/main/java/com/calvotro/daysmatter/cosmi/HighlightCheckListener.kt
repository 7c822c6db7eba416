package com.calvotro.daysmatter.cosmi

import android.widget.CompoundButton
import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity

/**
 * The colour screen's highlight switch: keeps the choice and shows it on the card previews (the
 * highlight colour is LockState.HIGHLIGHT_COLOR, none is 0).
 */
class HighlightCheckListener(private val activity: EditColorActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.highlightEnabled = isChecked
        val item = activity.dateCard ?: return
        item.setHighlightColor(if (isChecked) LockState.HIGHLIGHT_COLOR else 0)
        activity.binding.eventBar.setUpView(item)
        val card = activity.binding.eventCard
        card.bindDays(card.viewHolder, item)
    }
}
