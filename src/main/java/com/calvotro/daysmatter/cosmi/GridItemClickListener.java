/*
 * Handles a click on one grid cell by moving the grid's single selected view from the previous
 * view to the clicked one, then passing this cell's item to the grid's item-click listener if one
 * is set.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

public final class GridItemClickListener implements View.OnClickListener {
    public final ScalableGridView grid;
    public final ScalableGridView.GridItem item;

    public GridItemClickListener(ScalableGridView grid, ScalableGridView.GridItem gridItem) {
        this.grid = grid;
        this.item = gridItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ScalableGridView grid = this.grid;
        // Move the selection from the previously selected view to the clicked one
        View previous = grid.getMSelectedView();
        if (previous != null) {
            previous.setSelected(false);
        }
        grid.setMSelectedView(view);
        view.setSelected(true);
        // Selection is updated before the listener runs, so the listener already sees the clicked
        // view as the selected one.
        ScalableGridView.OnItemClickListener listener = grid.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(this.item);
        }
    }
}
