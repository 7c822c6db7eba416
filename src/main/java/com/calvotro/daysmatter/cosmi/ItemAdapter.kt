/*
 * A RecyclerView adapter that always reports exactly one item: a thin vertical bar filled with a
 * color resource. onCreateViewHolder builds that view in code, and onBindViewHolder is empty
 * because the bar never depends on position.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ItemAdapter(@JvmField val context: Context) :
    RecyclerView.Adapter<ItemAdapter.SpacerViewHolder>() {

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: SpacerViewHolder, position: Int) {

    }

    inner class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpacerViewHolder {
        val view = View(context)
        view.background = ColorDrawable(view.context.resources.getColor(2131099856))
        /**
         * Width 1 and height 40 both go through dpToPx, so the bar is narrow and tall; the margins
         * are 10 left, 8 right, and 4 top and bottom in the same unit.
         */
        view.layoutParams = ViewGroup.MarginLayoutParams(1.dpToPx(), 40.dpToPx()).apply {
            leftMargin = 10.dpToPx()
            rightMargin = 8.dpToPx()
            topMargin = 4.dpToPx()
            bottomMargin = 4.dpToPx()
        }
        return SpacerViewHolder(view)
    }
}
