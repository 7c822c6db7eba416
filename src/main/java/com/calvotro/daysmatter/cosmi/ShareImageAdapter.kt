/*
 * Produces a ShareImageViewHolder only for the share-image item layout, and null for every other
 * view type.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View

internal class ShareImageAdapter(context: Context) : GenericRecyclerAdapter.ViewHolderFactory(context) {
    override fun createViewHolder(itemView: View, viewType: Int): GenericRecyclerAdapter.BindingViewHolder<*>? {
        return if (viewType == ShareImageItem.LAYOUT_ID) ShareImageItem.ShareImageViewHolder(itemView) else null
    }
}
