package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * A {@link android.content.DialogInterface.OnKeyListener} that dismisses the app dialog when the
 * user releases the back button and consumes every key event.
 */
public final class BackKeyDismissListener implements android.content.DialogInterface.OnKeyListener {
  public final ActionBottomSheetFragment actionBottomSheetFragment;

  public BackKeyDismissListener(ActionBottomSheetFragment actionBottomSheetFragment) {
    this.actionBottomSheetFragment = actionBottomSheetFragment;
  }

  @Override
  public final boolean onKey(
      @SuppressWarnings("unused") final DialogInterface dialog, final int keyCode,
      final KeyEvent event) {
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
      // Dismisses only on release, so one press never dismisses twice.
      if (event.getAction() == KeyEvent.ACTION_UP) {
        actionBottomSheetFragment.dismiss();
      }
    }
    // Returning true consumes every key, including the down event of back.
    return true;
  }
}
