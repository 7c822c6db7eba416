/*
 * Opens the detail screen when an entry row is tapped, passing the activity's whole card list and
 * the tapped position.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.AdapterView
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity

class EntryItemClickListener(val activity: EntryListActivity) :
  AdapterView.OnItemClickListener {
  override fun onItemClick(
    parent: AdapterView<*>?,
    view: View?,
    index: Int,
    id: Long
  ) {
    // A negative position is clamped to 0, so the detail screen opens on the first card.
    val position = if (index < 0) 0 else index
    DetailActivity.start(this.activity, activity.dateCards as ArrayList<DateCardItem>?, position)
  }

}
