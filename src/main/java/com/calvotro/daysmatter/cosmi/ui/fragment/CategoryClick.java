package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener2;

/**
 * Forwards a category row click to EditFragment.onCategoryClick; the fragment reference is final.
 */
public final class CategoryClick extends DebouncedClickListener2 {
    public final EditFragment fragment;

    public CategoryClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onCategoryClick();
    }
}
