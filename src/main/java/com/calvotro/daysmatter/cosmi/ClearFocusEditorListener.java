/*
 * Clears focus from the text view on any editor action, returning false so the action stays
 * unhandled.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ClearFocusEditorListener implements TextView.OnEditorActionListener {
   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      v.clearFocus();
      return false;
   }
}
