/*
 * Reorders the fragment's adapter list when a drag ends, redraws it, and renumbers every item
 * whose build-in id is 0. If the fragment's edit mode is 1, it also saves the new order on the io
 * dispatcher.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;
import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * Drop handler for the category list. It moves the dragged item from position from to position to, renumbers user
 * categories, and may save the order.
 */
public final class CategoryDragListener implements DragSortListView.DropListener {
    public final CategoryFragment fragment;

    public CategoryDragListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void drop(int from, int to) {
        // If from equals to, nothing moves, nothing is renumbered and nothing is saved.
        if (from != to) {
            CategoryFragment categoryFragment = this.fragment;
            // The item is read before it is removed so it can be put back. The add at index to
            // works on the list after the removal.
            CategoryItem categoryItem = categoryFragment.adapter.items.get(from);
            CategoryListAdapter adapter = categoryFragment.adapter;
            if (from <= adapter.items.size()) {
                adapter.items.remove(from);
            }
            categoryFragment.adapter.items.add(to, categoryItem);
            categoryFragment.adapter.notifyDataSetChanged();
            List<CategoryItem> list = this.fragment.adapter.items;
            // Orders count down from the list size, and the counter drops only for renumbered
            // items. Example: in a list of three where the first and third items have build-in id
            // 0, the first gets order 3 and the third gets 2, while the middle item keeps its
            // order.
            int size = list.size();
            for (CategoryItem item : list) {
                if (item.getBuildInId() == 0) {
                    item.setHasChanged(true);
                    item.setOrder(size);
                    size--;
                }
            }
            if (this.fragment.editMode == 1) {
                CategoryListAdapter currentAdapter = this.fragment.adapter;
                if (currentAdapter != null) {
                    List<CategoryItem> items = currentAdapter.items;
                    if (items != null) {
                        // The whole adapter list is passed, build-in items included, not just the
                        // renumbered ones.
                        CoroutineHelper.launch(CoroutineDispatchers.GLOBAL, CoroutineDispatchers.io, new SaveCategoryOrderCoroutine(items, null, null), 2);
                    }
                }
            }
        }
    }
}
