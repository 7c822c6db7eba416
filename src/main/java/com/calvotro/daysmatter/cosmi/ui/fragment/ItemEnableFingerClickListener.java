/*
 * Click listener that EditLockFragment_ViewBinding sets on the fingerprint row; its doClick calls
 * onEnableFingerClick on the held EditLockFragment, flipping switchEnableFinger.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class ItemEnableFingerClickListener extends GlobalDebouncedClickListener {
  public final EditLockFragment fragment;

  public ItemEnableFingerClickListener(EditLockFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick() {
    fragment.onEnableFingerClick();
  }
}
