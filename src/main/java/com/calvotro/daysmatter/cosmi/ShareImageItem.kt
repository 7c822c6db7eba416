/*
 * Data for one share-image choice in a GenericRecyclerAdapter list. Every item reports LAYOUT_ID,
 * which is how ShareImageAdapter knows to build a ShareImageViewHolder for it. The holder copies
 * the item's fields onto the title, cover, pro badge and padding views. Cover loading and click
 * handling are delegated to the optional CoverLoader and OnItemClickListener.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calvotro.clover_app.R

open class ShareImageItem : GenericRecyclerAdapter.ListItem() {

    // Resource
    final override fun getLayoutId(): Int {
        // Final, so subclasses keep the one view type that ShareImageAdapter matches.
        return LAYOUT_ID
    }

    var key: String? = null
    var title: String? = null
    var coverUrl: String? = null
    var showPro: Boolean = false
    var selected: Boolean = false
    /**
     * When null, no load runs, so a recycled cover view keeps its previous image.
     */
    var coverLoader: CoverLoader? = null
    var clickListener: OnItemClickListener? = null
    var foreground: Drawable? = null
    /**
     * Applied to all four sides of the item view; wrapperPadding does the same for the inner
     * wrapper.
     */
    var itemPadding: Int = 0
    var wrapperPadding: Int = 0

    class ShareImageViewHolder(itemView: View) : GenericRecyclerAdapter.BindingViewHolder<GenericRecyclerAdapter.ListItem>(itemView) {
        override fun bindTo(item: GenericRecyclerAdapter.ListItem?) {
            // A null item binds nothing.
            val imageItem = item as ShareImageItem? ?: return
            val titleView = getView(R.id.text_title) as TextView
            val coverView = getView(R.id.image_cover) as ImageView
            val proView = getView(R.id.image_pro) as ImageView
            imageItem.coverLoader?.load(coverView, imageItem.coverUrl)
            titleView.text = imageItem.title
            itemView.isSelected = imageItem.selected
            val wrapperView = getView(R.id.view_wrapper) as FrameLayout
            wrapperView.foreground = imageItem.foreground
            wrapperView.setPadding(imageItem.wrapperPadding, imageItem.wrapperPadding, imageItem.wrapperPadding, imageItem.wrapperPadding)
            itemView.setPadding(imageItem.itemPadding, imageItem.itemPadding, imageItem.itemPadding, imageItem.itemPadding)
            // GONE removes the badge from the layout instead of only hiding it.
            proView.visibility = if (imageItem.showPro) View.VISIBLE else View.GONE
            // The listener is read at click time, so a clickListener assigned after binding still
            // receives the item's key.
            itemView.setOnClickListener {
                imageItem.clickListener ?.onClick(itemView, imageItem.key, imageItem)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(view: View, key: String?, data: ShareImageItem?)
    }

    interface CoverLoader {
        fun load(coverView: ImageView, coverUrl: String?)
    }

    companion object {
        val LAYOUT_ID = R.layout.cs_item_share_image_type
    }

}
