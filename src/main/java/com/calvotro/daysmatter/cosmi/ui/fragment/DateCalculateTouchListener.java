/*
 * On any touch, takes focus off the fragment's two number fields and hides the soft keyboard for
 * the touched view's window.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DateCalculateTouchListener implements View.OnTouchListener {
  public final DateCalculateFragment fragment;
  
  public DateCalculateTouchListener(DateCalculateFragment dateCalculateFragment) {
    fragment = dateCalculateFragment;
  }
  
  @Override
  public final boolean onTouch(View targetView, MotionEvent event) {
    DateCalculateFragment fragment = this.fragment;
    fragment.mBeforeDateNumEditText.clearFocus();
    fragment.mAfterDateNumEditText.clearFocus();
    InputMethodManager systemService = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
    systemService.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
    // Returning false leaves the event unconsumed, so the touched view still handles it as usual.
    return false;
  }
}
