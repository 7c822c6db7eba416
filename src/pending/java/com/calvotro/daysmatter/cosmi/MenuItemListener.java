/*
 * Notified with the MenuBuilder and its OooO0oo item whenever an item is added to or removed from
 * it.
 */
package com.calvotro.daysmatter.cosmi;

public interface MenuItemListener {
    void onItemAdded(androidx.appcompat.view.menu.MenuBuilder menuBuilder, androidx.appcompat.view.menu.OooO0oo menuItem);

    void onItemRemoved(androidx.appcompat.view.menu.MenuBuilder menuBuilder, androidx.appcompat.view.menu.OooO0oo menuItem);
}
