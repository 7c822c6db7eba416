/*
 * Keeps an icon, a LinearLayout container and three text views of a row whose root is a
 * RelativeLayout; the root is not stored.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeItemBinding {
  public final LinearLayout container;

  public final TextView firstText;

  public final ImageView imageIcon;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * firstText, secondText and thirdText share a type and are matched only by position.
   */
  public RelativeItemBinding(RelativeLayout rootView, ImageView imageIcon,
      LinearLayout container, TextView firstText, TextView secondText,
      TextView thirdText) {
    this.imageIcon = imageIcon;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
