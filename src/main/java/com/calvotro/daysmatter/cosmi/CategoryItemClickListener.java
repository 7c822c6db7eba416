/*
 * Handles a tap on a category row: it records the chosen id on both the fragment and its adapter,
 * redraws the list, saves the result and closes the hosting activity.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public final CategoryFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryFragment fragment = this.fragment;
        // Positions at or past the item count are ignored; with three items, position 3 does
        // nothing.
        if (position >= fragment.adapter.items.size()) {
            return;
        }
        fragment.selectedId = fragment.adapter.items.get(position).getCategoryId();
        CategoryListAdapter adapter = fragment.adapter;
        adapter.selectedCategoryId = fragment.selectedId;
        adapter.notifyDataSetChanged();
        fragment.saveResultCategory();
        fragment.getActivity().finish();
    }
}
