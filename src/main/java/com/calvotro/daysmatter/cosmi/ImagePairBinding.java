/*
 * Keeps a ConstraintLayout root with two images and one text view, and returns that root from
 * getRoot; the holder has no bind method.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImagePairBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final TextView textView;

  public ImagePairBinding(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, TextView textView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
