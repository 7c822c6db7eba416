/*
 * Header row holding an optional title string, which the holder writes into the name text on bind;
 * the setter returns the item for chaining.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.view.View;

import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.R;

public class LocationHeaderItem extends GenericRecyclerAdapter.ListItem {

    public static final int VIEW_TYPE = R.layout.category_recycler_view_location_header;
    private String title;

    public LocationHeaderItem() {
    }

    public LocationHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public String getTitle() {
        return title;
    }

    public LocationHeaderItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public static class LocationHeaderViewHolder extends GenericRecyclerAdapter.BindingViewHolder<LocationHeaderItem> {

        public LocationHeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindTo(LocationHeaderItem item) {
            // A title left null by the empty constructor is passed straight to setText.
            setText(R.id.txt_name, item.getTitle());
        }
    }
}
