/*
 * Shows a holder's dialog, creating it once as non-cancelable on the first run and reusing it
 * afterwards. The delayed message is queued only when the dialog was not already showing, so
 * repeated runs while it is visible queue none; any failure while showing is logged rather than
 * thrown.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.format.DateUtils;

public final class DialogShowRunnable implements Runnable {
    public final DialogHolder holder;
  public DialogShowRunnable(final DialogHolder dialogHolder) {
    this.holder = dialogHolder;
    }
  @Override
  public final void run() {
    final DialogHolder moduleSandboxManager = holder;
    if (moduleSandboxManager.dialog == null) {
      moduleSandboxManager.dialog = moduleSandboxManager.new HolderDialog(moduleSandboxManager.context);
      moduleSandboxManager.dialog.setCancelable(false);
    }
    try {
      if (!moduleSandboxManager.dialog.isShowing()) {
        moduleSandboxManager.dialog.show();

        // Posts message 1 after ten seconds
        moduleSandboxManager.handler.sendEmptyMessageDelayed(1, DateUtils.SECOND_IN_MILLIS * 10);
      }
    } catch (Exception e) {
      ErrorReporter.logStackTrace(e);
    }
  }
}
