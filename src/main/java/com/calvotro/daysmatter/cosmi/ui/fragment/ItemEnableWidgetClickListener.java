/*
 * Click listener that EditLockFragment_ViewBinding sets on the widget row; its doClick calls
 * onIsEnableWidgetItemClick on the held EditLockFragment, flipping switchEnableWidget.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class ItemEnableWidgetClickListener extends GlobalDebouncedClickListener {
  public final EditLockFragment fragment;

  public ItemEnableWidgetClickListener(EditLockFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick() {
    fragment.onIsEnableWidgetItemClick();
  }
}
