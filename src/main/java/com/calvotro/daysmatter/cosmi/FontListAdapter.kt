/*
 * Shows a list of titled entries in a RecyclerView, one bold, single-line TextView per row.
 * Callers set context, items, gravity and itemHeight on the adapter. onCreateViewHolder builds
 * each row view from those settings and attaches a ClickDispatcher that gets the adapter and the
 * new holder. onBindViewHolder then only writes the title of the entry at that position.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvotro.clover_common.ViewHelper

import java.lang.ref.WeakReference

class FontListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the first onCreateViewHolder call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Null is treated like an empty list: the count is 0 and binding does nothing.
     */
    var items: List<Titled>? = null

    var recyclerView: WeakReference<RecyclerView>? = null
    /**
     * gravity and itemHeight are read only when a row view is created, so changing them later
     * leaves existing rows as they are.
     */
    var gravity = 0
    var itemHeight = 0

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val items = items ?: return
        val item = items[position]
        viewHolder.textView?.let {
            it.text = item.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = context
        val textView = TextView(context)

        val bigSize = 21f
        textView.setTextSize(bigSize)
        textView.maxLines = 1
        textView.setTextColor(context.resources.getColor(R.color.text_title))
        textView.gravity = this.gravity
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        val padding = ViewHelper.dp2px(8f)
        textView.setPadding(padding, 0, padding, 0)
        textView.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            this.itemHeight
        )

        val holder = ItemViewHolder(textView)
        textView.setOnClickListener(
            ClickDispatcher(this, 1, holder)
        )
        return holder
    }

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
