/*
 * Assigns CategoryFragment's package-private mDynamicListView by finding the view with its
 * @BindView id in source and casting it to DragSortListView through ViewBindingHelper.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;
import com.mobeta.android.dslv.DragSortListView;

public class CategoryFragment_ViewBinding implements Unbinder {
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        target.mDynamicListView = ViewBindingHelper.findRequiredViewAsType(source, 2131362157, "field 'mDynamicListView'", DragSortListView.class);
    }

    @Override
    public void unbind() {
    }
}
