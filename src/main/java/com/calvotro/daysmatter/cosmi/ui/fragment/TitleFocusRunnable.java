/*
 * Makes the edit fragment's title field clickable, focuses it, and puts the cursor at the stored
 * title's length, but only while the fragment still has a view and a title field.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.EditText;

public final class TitleFocusRunnable implements Runnable {
  public final EditFragment fragment;
  
  public TitleFocusRunnable(EditFragment editFragment) {
    this.fragment = editFragment;
  }
  
  @Override
  public final void run() {
    EditFragment fragment = this.fragment;
    if (fragment.getView() != null && fragment.mTextTitle != null) {
      this.fragment.mTextTitle.setClickable(true);
      EditText titleView = this.fragment.mTextTitle;
      titleView.requestFocus();
      EditText selectionView = this.fragment.mTextTitle;
      String title = this.fragment.title;
      // For example, a stored title "Trip" (4) with field text "Tr" (2) gives position 2, and a
      // null title gives 0.
      int titleLength;
      if (title == null) {
        titleLength = 0;
      } else {
        titleLength = title.length();
      }
      CharSequence text = this.fragment.mTextTitle.getText();
      int textLength;
      if (text == null) {
        textLength = 0;
      } else {
        textLength = text.length();
      }
      // Cursor goes to the end of the initial title, clamped to the current text
      selectionView.setSelection(Math.max(0, Math.min(titleLength, textLength)));
    }
  }
}
