/*
 * Forwards the no-argument onClick hook of GlobalDebouncedClickListener to onIsStarClick on the
 * EditFragment stored in its final field.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class IsStarClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public IsStarClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onIsStarClick();
    }
}
