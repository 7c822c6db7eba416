/*
 * Holds the views of a form under a LinearLayout root: a CSCenterCheckBox, three EditText fields
 * and three LinearLayout rows, each kept in a final field; there is no bind method or root
 * accessor.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_cloud.ui.view.CSCenterCheckBox;

public final class FormPageBinding {
  public final LinearLayout rootView;

  public final CSCenterCheckBox checkBox;

  public final EditText editText1;

  public final EditText editText2;

  public final EditText editText3;

  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  /**
   * Arguments mix types in an order unlike the fields; layout1 to layout3 and editText1 to
   * editText3 are each matched by position only, so a swap within a group compiles.
   */
  public FormPageBinding(LinearLayout rootView, TextView textView,
      CSCenterCheckBox checkBox, TextView textView1,
      LinearLayout layout1, LinearLayout layout2,
      LinearLayout layout3, EditText editText1,
      EditText editText2, EditText editText3) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
  }
}
