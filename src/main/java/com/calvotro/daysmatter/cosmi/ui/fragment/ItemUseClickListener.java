/*
 * Click listener that EditLockFragment_ViewBinding sets on the lock row; its doClick calls
 * onIsSettedItemClick on the held EditLockFragment, flipping switchUse.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class ItemUseClickListener extends GlobalDebouncedClickListener {
  public final EditLockFragment fragment;

  public ItemUseClickListener(EditLockFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick() {
    fragment.onIsSettedItemClick();
  }
}
