/*
 * Forwards clicks from the no-argument onClick hook of GlobalDebouncedClickListener to
 * onCategoryClick on the EditFragment passed to the constructor.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class CategoryClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public CategoryClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onCategoryClick();
    }
}
