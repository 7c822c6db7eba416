/*
 * Keeps a LinearLayout root with a text view and an inner LinearLayout; no root accessor or bind
 * method is defined.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearItemBinding {
  public final LinearLayout rootView;

  public final TextView text;

  public final LinearLayout layout;

  public LinearItemBinding(LinearLayout rootView, TextView text,
      LinearLayout layout) {
    this.rootView = rootView;
    this.text = text;
    this.layout = layout;
  }
}
