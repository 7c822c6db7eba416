/*
 * Assigns CategoryDisplayFragment's mRecyclerView by finding R.id.content in the inflated source
 * view and casting it to RecyclerView through ViewBindingHelper. This is the same id as the
 * field's @BindView annotation.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotro.clover_common.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class CategoryDisplayFragment_ViewBinding implements Unbinder {
    public CategoryDisplayFragment_ViewBinding(CategoryDisplayFragment target, View source) {
        target.mRecyclerView = ViewBindingHelper.findRequiredViewAsType(source, R.id.content, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
