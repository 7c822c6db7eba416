/*
 * Runnable that re-enables a menu item; DetailActivity posts it 500 ms after disabling one.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.view.MenuItem;

public final class EnableMenuItemTask implements Runnable {
    public final MenuItem item;

    public EnableMenuItemTask(MenuItem mItem) {
        item = mItem;
    }

    @Override
    public final void run() {
        item.setEnabled(true);
    }
}
