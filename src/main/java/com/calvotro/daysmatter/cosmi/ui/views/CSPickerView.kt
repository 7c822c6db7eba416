/*
 * Vertical picker list built on FontListAdapter that snaps to an item when scrolling stops. The
 * constructor gives the adapter a fixed row height from dp_36 and centred gravity, hands it a weak
 * reference back to this view, then installs a LinearLayoutManager and LinearSnapHelper. dataList
 * reads and writes the adapter's items, and setPosition jumps to a row without animation.
 */
package com.calvotro.daysmatter.cosmi.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.daysmatter.cosmi.FontListAdapter
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.Titled
import java.lang.ref.WeakReference

class CSPickerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val itemHeight: Int = context.resources.getDimensionPixelSize(R.dimen.dp_36)
        pickerRecyclerAdapter = FontListAdapter().apply {
            this.context = context
            this.itemHeight = itemHeight
            this.gravity = Gravity.CENTER
        }
        // A weak reference lets the adapter reach this view without keeping it alive.
        pickerRecyclerAdapter.recyclerView = WeakReference(this)
        adapter = pickerRecyclerAdapter
        setLayoutManager(LinearLayoutManager(context, VERTICAL, false))
        LinearSnapHelper().attachToRecyclerView(this)
    }

    var onScrollStateChange: ((RecyclerView, Int) -> Unit)? = null

    val pickerRecyclerAdapter : FontListAdapter

    var dataList: List<Titled>
        get() = pickerRecyclerAdapter.items ?: emptyList()
        set(value) {
            pickerRecyclerAdapter.items = value
        }

    fun setPosition(position: Int) {
        scrollToPosition(position)
    }
}
