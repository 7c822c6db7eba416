package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener2;

/**
 * Click listener for itemEnableWidget; doClick forwards to onIsEnableWidgetItemClick.
 */
public final class ItemEnableWidgetClickListener extends DebouncedClickListener2 {
  public final EditLockFragment fragment;

  public ItemEnableWidgetClickListener(EditLockFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick() {
    fragment.onIsEnableWidgetItemClick();
  }
}
