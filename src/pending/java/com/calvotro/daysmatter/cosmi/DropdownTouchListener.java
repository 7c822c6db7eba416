/*
 * Touch listener for an AutoCompleteTextView that, on each ACTION_UP, calls OooO0O0.OooO0Oo for
 * the view and keeps a flag and timestamp on the helper.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {
  public final com.google.android.material.textfield.OooO0O0 dropdownHelper;
  public final AutoCompleteTextView autoCompleteView;
  
  public DropdownTouchListener(final com.google.android.material.textfield.OooO0O0 dropdownHelper, final AutoCompleteTextView autoCompleteTextView) {
    this.dropdownHelper = dropdownHelper;
    this.autoCompleteView = autoCompleteTextView;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == 1) {
      com.google.android.material.textfield.OooO0O0 helper = this.dropdownHelper;
      long elapsed = System.currentTimeMillis() - helper.OooOOO;
      // More than 300 ms since the last release, or a clock that went backwards, clears OooOO0o
      // before the call; within 300 ms it is still true.
      if (elapsed < 0L || elapsed > 300L) {
        helper.OooOO0o = false;
      }
      com.google.android.material.textfield.OooO0O0.OooO0Oo(helper, this.autoCompleteView);
      helper.OooOO0o = true;
      helper.OooOOO = System.currentTimeMillis();
    }
    // false leaves the event unconsumed, so the view still handles it.
    return false;
  }
}
