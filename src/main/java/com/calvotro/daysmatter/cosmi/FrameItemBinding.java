package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Exposes only the FrameLayout root. There is no bind method.
 */
public final class FrameItemBinding {
  public final FrameLayout rootView;

  public FrameItemBinding(FrameLayout rootView, ImageView icon, TextView titleView) {
    this.rootView = rootView;
  }
}
