/*
 * Uses the inherited single-event provider, but its onDisabled does nothing, not even call the
 * superclass.
 */
package com.calvotro.daysmatter.cosmi.ui.widget;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.SingleEventWidgetProvider;

public class SingleEventBigWidget extends SingleEventWidgetProvider {
  @Override
  public final void onDisabled(Context context) {
  }

}
