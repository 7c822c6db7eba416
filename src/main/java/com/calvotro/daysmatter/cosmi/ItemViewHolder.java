/*
 * RecyclerView view holder that only passes the given item view to the base class and keeps no
 * state of its own.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_DEFAULT = 0;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
