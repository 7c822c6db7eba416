package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;
import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * Drop handler for the category list. It moves the dragged item from i to i2, renumbers user
 * categories, and may save the order.
 */
public final class CategoryDragListener implements DragSortListView.DropListener {
    public final CategoryFragment fragment;

    public CategoryDragListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void drop(int i, int i2) {
        // Equal positions mean nothing moved, so there is no reorder, renumbering or save.
        if (i != i2) {
            CategoryFragment categoryFragment = this.fragment;
            CategoryItem categoryItem = categoryFragment.adapter.items.get(i);
            CategoryListAdapter adapter = categoryFragment.adapter;
            if (i <= adapter.items.size()) {
                adapter.items.remove(i);
            }
            categoryFragment.adapter.items.add(i2, categoryItem);
            categoryFragment.adapter.notifyDataSetChanged();
            List<CategoryItem> list = this.fragment.adapter.items;
            int size = list.size();
            // Only items with build-in id 0 get new orders, counting down from the list size. With
            // 5 items, the first such item gets 5, the next 4.
            for (CategoryItem categoryItem2 : list) {
                if (categoryItem2.getBuildInId() == 0) {
                    categoryItem2.setHasChanged(true);
                    categoryItem2.setOrder(size);
                    size--;
                }
            }
            // The save runs only in edit mode 1, and only when the adapter and its item list
            // exist.
            if (this.fragment.editMode == 1) {
                CategoryListAdapter currentAdapter = this.fragment.adapter;
                if (currentAdapter != null) {
                    List<CategoryItem> items = currentAdapter.items;
                    if (items != null) {
                        CoroutineHelper.launch(CoroutineDispatchers.GLOBAL, CoroutineDispatchers.io, new SaveCategoryOrderCoroutine(items, null, null), 2);
                    }
                }
            }
        }
    }
}
