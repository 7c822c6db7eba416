/*
 * Keeps each view of the number passcode screen in a final field. inflate is the only factory: it
 * inflates the lock layout with no parent, finds each child by id and passes it to the constructor
 * in argument order. The layout and ids come from the clover_app resources, not the clover_cloud
 * ones the bind methods of the other bindings use.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_app.R;

/**
 * Holds the views of the number passcode page under a FrameLayout root: the keys 0 to 9 (btnA to
 * btnJ), delete, the four entry indicators, the title, message and bottom texts.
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

  /**
   * Filled from lock_extra_button by inflate.
   */
  public final Button buttonExtra;

  public final ImageButton imageButton;

  /**
   * Filled from image_icon by inflate.
   */
  public final ImageView imageView;

  public final RadioButton radioA;

  public final RadioButton radioB;

  public final RadioButton radioC;

  public final RadioButton radioD;

  public final TextView lockTitle;

  public final TextView textBottomButton;

  /**
   * Filled from text_hint by inflate.
   */
  public final TextView textC;

  public final ConstraintLayout contentLayout;

  /**
   * imageButton comes before buttonExtra here, unlike the field order. The eleven Button arguments
   * share one type, so the compiler does not catch a swap between them.
   */
  public SettingsPageBinding(FrameLayout rootView, Button btnA,
      Button btnB, Button btnC, Button btnD,
      Button btnE, Button btnF, Button btnG,
      Button btnH, Button btnI, Button btnJ,
      ImageButton imageButton, Button buttonExtra,
      ImageView imageView, RadioButton radioA,
      RadioButton radioB, RadioButton radioC,
      RadioButton radioD, TextView lockTitle,
      TextView textBottomButton, TextView textC,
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
    this.buttonExtra = buttonExtra;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.radioA = radioA;
    this.radioB = radioB;
    this.radioC = radioC;
    this.radioD = radioD;
    this.lockTitle = lockTitle;
    this.textBottomButton = textBottomButton;
    this.textC = textC;
    this.contentLayout = contentLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the bind methods in this package, no lookup here is checked, so an id absent from the
   * layout leaves that field null and nothing fails until the field is used.
   */
  public static SettingsPageBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and the root's own
    // layout_ attributes are not turned into LayoutParams until a parent adds it.
    View root = inflater.inflate(R.layout.cs_fragment_password_lock, null, false);
    // findViewById is generic, so each result is cast to the matching parameter type and a view of
    // another class throws ClassCastException; lock_key_delete goes to the ImageButton parameter,
    // which precedes buttonExtra.
    return new SettingsPageBinding((FrameLayout) root, root.findViewById(R.id.lock_key_0),
        root.findViewById(R.id.lock_key_1), root.findViewById(R.id.lock_key_2),
        root.findViewById(R.id.lock_key_3), root.findViewById(R.id.lock_key_4),
        root.findViewById(R.id.lock_key_5), root.findViewById(R.id.lock_key_6),
        root.findViewById(R.id.lock_key_7), root.findViewById(R.id.lock_key_8),
        root.findViewById(R.id.lock_key_9), root.findViewById(R.id.lock_key_delete),
        root.findViewById(R.id.lock_extra_button), root.findViewById(R.id.image_icon),
        root.findViewById(R.id.lock_dot_1), root.findViewById(R.id.lock_dot_2),
        root.findViewById(R.id.lock_dot_3), root.findViewById(R.id.lock_dot_4),
        root.findViewById(R.id.lock_title), root.findViewById(R.id.text_bottom_button),
        root.findViewById(R.id.text_hint), root.findViewById(R.id.lock_content));
  }
}
