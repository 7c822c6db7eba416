/*
 * Handles a click on a category row of the list widget configuration screen. It resolves the
 * clicked position to a category id and records it as the activity's initialCategoryId and as the
 * adapter's selection. It then copies the id into widgetInfo, logs the choice and refreshes the
 * preview. The activity's adapter and widgetInfo fields must be initialized before a click
 * arrives.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ListWidgetCategoryClickListener implements AdapterView.OnItemClickListener {
    public final ListWidgetConfigureActivity activity;

    public ListWidgetCategoryClickListener(ListWidgetConfigureActivity listWidgetConfigureActivity) {
        this.activity = listWidgetConfigureActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CategoryItem categoryItem;
        ListWidgetConfigureActivity listWidgetConfigureActivity = this.activity;
        CategoryAdapter categoryAdapter = listWidgetConfigureActivity.adapter;
        if (categoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList categories = categoryAdapter.categories;
        // A null category list or null item gives a null id; a position outside the list makes get
        // throw.
        String categoryId = (categories == null || (categoryItem = (CategoryItem) categories.get(position)) == null) ? null : categoryItem.getCategoryId();
        // The id, possibly null, is stored on the activity first because widgetInfo is later
        // updated from this field rather than from the local variable.
        listWidgetConfigureActivity.initialCategoryId = categoryId;
        CategoryAdapter adapterToUpdate = listWidgetConfigureActivity.adapter;
        if (adapterToUpdate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapterToUpdate.selectedCategoryId = categoryId;
        // notifyDataSetChanged makes the list rebind its rows once the adapter's selection has
        // changed.
        adapterToUpdate.notifyDataSetChanged();
        WidgetInfo widgetInfo = listWidgetConfigureActivity.widgetInfo;
        if (widgetInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
            throw null;
        }
        widgetInfo.setCategoryId(listWidgetConfigureActivity.initialCategoryId);
        // The log message is built lazily by ModelSchemaLogSupplier from the argument 1 and the
        // activity; refreshPreview runs last so it sees the updated widgetInfo.
        JobLogger.INSTANCE.log("ListConfigureActivity", new ModelSchemaLogSupplier(1, listWidgetConfigureActivity));
        listWidgetConfigureActivity.refreshPreview();
    }
}
