/*
 * Runnable that copies the adapter's selected category id into the activity's widgetInfo and then
 * refreshes the preview; widgetInfo and adapter must both be set on the activity first, or a
 * Kotlin uninitialized-property exception is thrown.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CategorySyncRunnable implements Runnable {
    public final ListWidgetConfigureActivity activity;

    public CategorySyncRunnable(ListWidgetConfigureActivity listWidgetConfigureActivity) {
        this.activity = listWidgetConfigureActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListWidgetConfigureActivity listWidgetConfigureActivity = this.activity;
        WidgetInfo widgetInfo = listWidgetConfigureActivity.widgetInfo;
        if (widgetInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
            throw null;
        }
        int i = ListWidgetConfigureActivity.INITIAL_VALUE;
        String categoryId = widgetInfo.getCategoryId();
        CategoryAdapter categoryAdapter = listWidgetConfigureActivity.adapter;
        if (categoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        String selectedCategoryId = categoryAdapter.selectedCategoryId;
        // A non-null selection always wins, so the result is the selection if there is one, else
        // the widget's existing id; stored "a" with selection "b" gives "b", and stored "a" with
        // no selection keeps "a".
        if (selectedCategoryId != null) {
            if (categoryId == null || !categoryId.equals(selectedCategoryId)) {
                categoryId = selectedCategoryId;
            }
        }
        widgetInfo.setCategoryId(categoryId);
        listWidgetConfigureActivity.refreshPreview();
    }
}
