/*
 * Shows one DateCardItem as a row in a GenericRecyclerAdapter list, drawn by an EventBarView, and
 * keeps that item's child DateCardItems so a debounced tap can open DetailActivity with the child
 * list and the row's adapter position.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items

import android.view.View
import com.calvotro.daysmatter.cosmi.EventBarViewHolder
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity
import com.calvotro.daysmatter.cosmi.ui.views.EventBarView

const val VIEW_TYPE = R.layout.view_item_entry

class EntryItem(
    val dateCardItem: DateCardItem,
    val childItems: List<DateCardItem>
) : GenericRecyclerAdapter.ListItem() {

    override fun getLayoutId() = VIEW_TYPE

    class ViewHolder(itemView: View) :
        GenericRecyclerAdapter.BindingViewHolder<EntryItem>(itemView) {

        val binding = EventBarViewHolder(itemView as EventBarView)
        override fun bindTo(itemModel: EntryItem) {
            val dateCardItem = itemModel.dateCardItem
            binding.eventBarView.setUpView(dateCardItem)

            binding.eventBarView.setDebouncedClickListener {
                val context = itemView.context
                val list = itemModel.childItems
                // The cast needs childItems to be an ArrayList at runtime; any other List
                // implementation throws ClassCastException when the row is tapped.
                val arrayList = list as ArrayList<DateCardItem>
                // position is read when the click fires, so it is the holder's position at that
                // moment, not at bind time.
                DetailActivity
                    .start(context, arrayList, position)
            }
        }
    }
}
