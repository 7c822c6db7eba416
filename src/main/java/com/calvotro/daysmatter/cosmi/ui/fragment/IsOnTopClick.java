/*
 * Click listener that calls onIsOnTopClick on its EditFragment whenever the onClick hook of
 * GlobalDebouncedClickListener is invoked.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class IsOnTopClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public IsOnTopClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onIsOnTopClick();
    }
}
