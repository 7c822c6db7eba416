/*
 * Click handler created per category row that asks ModelPresenter to show its alert for that row's
 * category id, using the adapter's context.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;

public final class CategoryItemSelectListener implements View.OnClickListener {
    public CategoryItemSelectListener(CategoryListAdapter adapter, CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final CategoryListAdapter adapter;
    public final CategoryItem item;

    @Override
    public final void onClick(View view) {
        CategoryListAdapter adapter = this.adapter;
        adapter.getClass();
        CategoryItem item = this.item;
        // With a null item the click has no effect.
        if (item != null) {
            String categoryId = item.getCategoryId();
            ModelPresenter modelPresenter = ModelPresenter.INSTANCE;
            ModelPresenter.showAlert(adapter.context, categoryId, null);
        }
    }
}
