package com.calvotro.daysmatter.cosmi;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.daysmatter.cosmi.models.recycler_items.DisplayCategoryItem;
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryDisplayFragment;

/**
 * The category tab's grid: a book cover takes one span, every other row (the cover grid, the
 * tool tiles) the whole width.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryDisplayFragment fragment;

    public GridSpanSizeLookup(CategoryDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView.LayoutManager manager = fragment.mRecyclerView.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        Object item = fragment.adapter.items == null ? null : fragment.adapter.items.get(position);
        return item instanceof DisplayCategoryItem ? 1 : spanCount;
    }
}
