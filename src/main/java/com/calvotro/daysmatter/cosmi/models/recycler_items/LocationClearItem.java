/*
 * Row that carries a click listener supplied by its creator and attaches it to the whole row view
 * when bound; the no-argument constructor leaves the listener null until setOnClickListener is
 * called.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.view.View;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.R;

public class LocationClearItem extends GenericRecyclerAdapter.ListItem {

    public static final int VIEW_TYPE = R.layout.category_recycler_view_location_clear;
    private View.OnClickListener mOnClickListener;

    public LocationClearItem() {
    }

    public LocationClearItem(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public LocationClearItem setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public static class LocationClearViewHolder extends GenericRecyclerAdapter.BindingViewHolder<LocationClearItem> {

        public LocationClearViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindTo(LocationClearItem item) {
            // Attached on every bind, so a recycled holder takes the listener of the item it now
            // shows rather than keeping the previous one.
            ViewHelper.setOnClickListenerWithoutDuplicate(itemView, item.getOnClickListener());
        }
    }
}
