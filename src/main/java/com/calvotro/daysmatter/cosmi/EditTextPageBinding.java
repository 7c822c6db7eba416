/*
 * Groups the views of a page built around a CSConfirmEditText: two images, four text views and a
 * LinearLayout, each passed in and kept in a final field, with no root field or bind method.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_cloud.ui.view.CSConfirmEditText;

public final class EditTextPageBinding {
  public final CSConfirmEditText editText;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final LinearLayout layout;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  /**
   * layout is passed last, after the four text views; those four share a type, so they are matched
   * only by position.
   */
  public EditTextPageBinding(CSConfirmEditText editText, ImageView imageView1,
      ImageView imageView2, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, LinearLayout layout) {
    this.editText = editText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.layout = layout;
  }
}
