package com.calvotro.daysmatter.cosmi;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one settings page under a FrameLayout root. Built directly, with no lookup by
 * ID.
 */
public final class SettingsPageBinding {
  public final FrameLayout rootView;

  public final Button btnA;

  public final Button btnB;

  public final Button btnC;

  public final Button btnD;

  public final Button btnE;

  public final Button btnF;

  public final Button btnG;

  public final Button btnH;

  public final Button btnI;

  public final Button btnJ;

  public final Button btnK;

  public final ImageButton imageButton;

  public final ImageView imageView;

  public final RadioButton radioA;

  public final RadioButton radioB;

  public final RadioButton radioC;

  public final RadioButton radioD;

  public final TextView textA;

  public final TextView textB;

  public final TextView textC;

  public final ConstraintLayout contentLayout;

  /**
   * imageButton comes before btnK here, unlike the field order. The eleven Button arguments share
   * one type, so the compiler does not catch a swap between them.
   */
  public SettingsPageBinding(FrameLayout rootView, Button btnA,
      Button btnB, Button btnC, Button btnD,
      Button btnE, Button btnF, Button btnG,
      Button btnH, Button btnI, Button btnJ,
      ImageButton imageButton, Button btnK,
      ImageView imageView, RadioButton radioA,
      RadioButton radioB, RadioButton radioC,
      RadioButton radioD, TextView textA,
      TextView textB, TextView textC,
      ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.btnA = btnA;
    this.btnB = btnB;
    this.btnC = btnC;
    this.btnD = btnD;
    this.btnE = btnE;
    this.btnF = btnF;
    this.btnG = btnG;
    this.btnH = btnH;
    this.btnI = btnI;
    this.btnJ = btnJ;
    this.btnK = btnK;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.radioA = radioA;
    this.radioB = radioB;
    this.radioC = radioC;
    this.radioD = radioD;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.contentLayout = contentLayout;
  }
}
