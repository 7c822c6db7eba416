/*
 * Keeps a LinearLayout root and one TextView, both in final fields; the holder has no bind method
 * or root accessor.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextItemBinding {
  public final LinearLayout rootView;

  public final TextView textView;

  public TextItemBinding(LinearLayout rootView, TextView titleView,
      TextView subtitleView, TextView detailView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }
}
