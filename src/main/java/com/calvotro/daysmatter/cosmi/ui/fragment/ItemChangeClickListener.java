/*
 * Click listener that EditLockFragment_ViewBinding sets on the change row; its doClick calls
 * onChangeClick on the EditLockFragment given to the constructor.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class ItemChangeClickListener extends GlobalDebouncedClickListener {
  public final EditLockFragment fragment;

  public ItemChangeClickListener(EditLockFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick() {
    fragment.onChangeClick();
  }
}
