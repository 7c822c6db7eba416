package com.calvotro.daysmatter.cosmi

import androidx.recyclerview.widget.DiffUtil

/**
 * The date picker's list change: a column's rows before ([oldItems]) and after ([newItems]) a
 * rebuild; rows are the same when their titles are.
 */
class PickerListState : DiffUtil.Callback() {
    var oldItems: List<Titled>? = null
    var newItems: List<Titled>? = null

    override fun getOldListSize(): Int = oldItems?.size ?: 0

    override fun getNewListSize(): Int = newItems?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems!![oldItemPosition].title == newItems!![newItemPosition].title

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
