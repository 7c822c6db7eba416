/*
 * Base for providers of a menu item's action view: subclasses must supply createActionView, and
 * every other method has a neutral default (no submenu, no default action, always visible,
 * visibility listener ignored).
 */
package com.calvotro.daysmatter.cosmi;

import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;


public abstract class MenuActionProvider {

    public interface Callback2 { }

    public abstract View createActionView();

    /**
     * Ignores the item and returns the same result as createActionView.
     */
    public View createItemActionView(MenuItem item) {
        return createActionView();
    }

    public boolean hasSubMenu() {
        return false;
    }

    public boolean overridesItemVisibility() {
        return false;
    }

    public boolean performDefaultAction() {
        return false;
    }

    public void prepareSubMenu(SubMenu subMenu) {
    }

    public void setVisibilityListener(androidx.core.view.ActionProvider.VisibilityListener listener) {
    }

    public boolean isVisible() {
        return true;
    }
}
