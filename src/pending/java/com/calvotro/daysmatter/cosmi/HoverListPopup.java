/*
 * Menu popup whose drop-down list reports which menu item the pointer hovers over and handles
 * arrow keys for submenus. createMenuListView builds a HoverDropDownList and registers the popup
 * as its listener, so hover changes reach onItemAdded and onItemRemoved, which pass them on to
 * hoverListener when one is set. The static block looks up PopupWindow's setTouchModal by
 * reflection on API 28 and below, leaving it null otherwise. The two small nested classes call
 * PopupWindow's transition and touch-modal setters directly.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Build;
import android.transition.Transition;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import java.lang.reflect.Method;

public final class HoverListPopup extends MenuPopupBase implements MenuItemListener {
    public static final Method setTouchModalMethod;
    /**
     * Outer receiver for hover changes; while it is null, those changes are dropped.
     */
    public MenuItemListener hoverListener;

    public static final class HoverDropDownList extends DropDownListBase {
        /**
         * The item currently under the pointer, or null; it is compared by reference to detect a
         * change.
         */
        public MenuItemImpl hoveredItem;
        public MenuItemListener hoverListener;
        public final int submenuCloseKeyCode;
        public final int submenuOpenKeyCode;

        public HoverDropDownList(Context context, boolean hijackFocused) {
            super(context, hijackFocused);
            // In right-to-left layouts the arrow keys for opening and closing submenus are swapped
            if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
                // 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT, so in right-to-left
                // layouts left opens a submenu and right closes it.
                this.submenuOpenKeyCode = 21;
                this.submenuCloseKeyCode = 22;
                return;
            }
            this.submenuOpenKeyCode = 22;
            this.submenuCloseKeyCode = 21;
        }

        @Override
        public final boolean onHoverEvent(MotionEvent ev) {
            MenuItemImpl item;
            int position;
            if (this.hoverListener != null) {
                ListAdapter adapter = getAdapter();
                MenuAdapter menuAdapter;
                int headersCount;
                // With header views the adapter is wrapped, so the MenuAdapter is unwrapped and
                // the header count is later subtracted from the pointed row.
                if (adapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter adapter2 = (HeaderViewListAdapter) adapter;
                    headersCount = adapter2.getHeadersCount();
                    menuAdapter = (MenuAdapter) adapter2.getWrappedAdapter();
                } else {
                    menuAdapter = (MenuAdapter) adapter;
                    headersCount = 0;
                }
                int pointedPosition;
                // Action 10 is ACTION_HOVER_EXIT. A hover exit, a point outside any row (-1), a
                // header row or a row past the menu items all leave no hovered item. For example,
                // with 1 header, pointed row 3 maps to menu item 2.
                if (ev.getAction() != 10 && (pointedPosition = pointToPosition((int) ev.getX(), (int) ev.getY())) != -1 && (position = pointedPosition - headersCount) >= 0 && position < menuAdapter.getCount()) {
                    item = menuAdapter.getItem(position);
                } else {
                    item = null;
                }
                MenuItemImpl oldItem = this.hoveredItem;
                // The old item is reported removed before the new one is reported added, and only
                // on a change, so moving within one row sends nothing.
                if (oldItem != item) {
                    MenuBuilder menu = menuAdapter.getAdapterMenu();
                    if (oldItem != null) {
                        this.hoverListener.onItemRemoved(menu, oldItem);
                    }
                    this.hoveredItem = item;
                    if (item != null) {
                        this.hoverListener.onItemAdded(menu, item);
                    }
                }
            }
            return super.onHoverEvent(ev);
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            ListMenuItemView menuItemView = (ListMenuItemView) getSelectedView();
            if (menuItemView != null) {
                if (keyCode == this.submenuOpenKeyCode) {
                    // The open key is consumed even for a disabled item or one without a submenu;
                    // the click is performed only for an enabled item with a submenu.
                    if (menuItemView.isEnabled() && menuItemView.getItemData().hasSubMenu()) {
                        performItemClick(menuItemView, getSelectedItemPosition(), getSelectedItemId());
                    }
                    return true;
                } else if (keyCode == this.submenuCloseKeyCode) {
                    // The close key clears the selection and closes the menu behind the adapter,
                    // unwrapping a header adapter as onHoverEvent does.
                    setSelection(-1);
                    ListAdapter adapter = getAdapter();
                    (adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter).getAdapterMenu().close(false);
                    return true;
                }
            }
            // With no selected item, or for any other key, the list's default key handling
            // applies.
            return super.onKeyDown(keyCode, event);
        }

        public void setHoverListener(MenuItemListener hoverListener) {
            this.hoverListener = hoverListener;
        }
    }

    public static final class PopupEnterExitTransitionApi {
        public static void setEnterTransition(PopupWindow popupWindow, Transition enterTransition) {
            popupWindow.setEnterTransition(enterTransition);
        }

        public static void setExitTransition(PopupWindow popupWindow, Transition exitTransition) {
            popupWindow.setExitTransition(exitTransition);
        }
    }

    public static final class PopupTouchModalApi {
        public static void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
            popupWindow.setTouchModal(touchModal);
        }
    }

    static {
        Method declaredMethod = null;
        try {
            // Above API 28 the lookup is skipped and the field stays null.
            if (Build.VERSION.SDK_INT <= 28) {
                declaredMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[]{Boolean.TYPE});
            }
        } catch (NoSuchMethodException e) {
            declaredMethod = null;
        }
        setTouchModalMethod = declaredMethod;
    }

    @Override
    public final DropDownListBase createMenuListView(Context context, boolean hijackFocused) {
        HoverDropDownList listView = new HoverDropDownList(context, hijackFocused);
        listView.setHoverListener(this);
        return listView;
    }

    @Override
    public final void onItemAdded(MenuBuilder menu, MenuItemImpl item) {
        MenuItemListener menuItemListener = this.hoverListener;
        if (menuItemListener != null) {
            menuItemListener.onItemAdded(menu, item);
        }
    }

    @Override
    public final void onItemRemoved(MenuBuilder menu, MenuItemImpl item) {
        MenuItemListener menuItemListener = this.hoverListener;
        if (menuItemListener != null) {
            menuItemListener.onItemRemoved(menu, item);
        }
    }

    public HoverListPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
