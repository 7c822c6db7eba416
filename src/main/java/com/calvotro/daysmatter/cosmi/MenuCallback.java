/*
 * Callback set for a menu's life: create it from an inflater, prepare it before it is shown, react
 * to an item selection with a boolean result, and destroy it.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallback {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    void onPrepareMenu(Menu menu);

    void onDestroyMenu(Menu menu);
}
