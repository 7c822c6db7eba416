package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener2;

/**
 * Click listener for itemChange; doClick forwards to onChangeClick.
 */
public final class ItemChangeClickListener extends DebouncedClickListener2 {
  public final EditLockFragment fragment;

  public ItemChangeClickListener(EditLockFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick() {
    fragment.onChangeClick();
  }
}
