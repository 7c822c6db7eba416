/*
 * Forwards each click to the history fragment's onEmptyViewClick handler through the doClick hook
 * of its parent listener class.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class EmptyViewClickListener extends GlobalDebouncedClickListener {
  public final HistoryFragment fragment;

  public EmptyViewClickListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.onEmptyViewClick();
  }
}
