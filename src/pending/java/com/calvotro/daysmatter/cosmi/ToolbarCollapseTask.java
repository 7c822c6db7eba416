/*
 * Runnable that collapses whichever menu item currently has its action view expanded in the
 * toolbar.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        Toolbar.ExpandedActionViewMenuPresenter expandedHolder = toolbar.mExpandedMenuPresenter;
        MenuItemImpl expandedItem;
        // Either the presenter or its expanded item may be null. In both cases the task does
        // nothing.
        if (expandedHolder == null) {
            expandedItem = null;
        } else {
            expandedItem = expandedHolder.mCurrentExpandedItem;
        }
        if (expandedItem != null) {
            expandedItem.collapseActionView();
        }
    }
}
