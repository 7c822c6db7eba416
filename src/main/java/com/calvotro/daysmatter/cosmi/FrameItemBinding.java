package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The storage plans' agreement dialog (cs_confirm_agreement_dialog): its root, close image and
 * confirm text. There is no bind method.
 */
public final class FrameItemBinding {
  public final FrameLayout rootView;

  public final ImageView imageClose;

  public final TextView textConfirm;

  public FrameItemBinding(FrameLayout rootView, ImageView icon, TextView titleView) {
    this.rootView = rootView;
    this.imageClose = icon;
    this.textConfirm = titleView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }
}
