/*
 * Drag listener for DragToAddLayout that holds the home fragment it serves. It declares no methods
 * of its own.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.views.DragToAddLayout;

public final class DragListenerAdapter implements DragToAddLayout.OnDragListener {
    public final HomeFragment owner;

    public DragListenerAdapter(HomeFragment homeFragment) {
        owner = homeFragment;
    }
}
