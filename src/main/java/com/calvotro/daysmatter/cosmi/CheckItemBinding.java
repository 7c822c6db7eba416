/*
 * Keeps the LinearLayout root of a checkable item and its CheckBox, and returns the root from
 * getRoot.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CheckItemBinding {
  public final LinearLayout rootView;

  public final CheckBox checkBox;

  public CheckItemBinding(LinearLayout rootView,
      CheckBox checkBox, TextView titleView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
