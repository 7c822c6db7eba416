package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;

/**
 * The empty-state panel of the archive page.
 */
public final class LayoutEmptyStateBinding {
  public final LinearLayout root;

  public LayoutEmptyStateBinding(LinearLayout root) {
    this.root = root;
  }
}
