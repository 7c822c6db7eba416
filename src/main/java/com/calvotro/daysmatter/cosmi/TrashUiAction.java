/*
 * Two deferred actions over an Activity, chosen by caseIndex: building a start log message, or
 * refreshing the trash list on the UI thread.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.app.Activity;

import com.calvotro.daysmatter.cosmi.ui.activity.TrashActivity;

public final class TrashUiAction implements Function0<Object> {
   public final int caseIndex;
   public final Activity activity;

   public TrashUiAction(Activity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Activity activity = this.activity;
      switch (this.caseIndex) {
         case 0:
            return "onActivityStarted:" + activity;
         default:
            int mode = TrashActivity.DEFAULT_MODE;
            TrashActivity trashActivity = (TrashActivity)activity;
            // runOnUiThread runs the task immediately when already on the UI thread and otherwise
            // posts it; invoke returns null in both cases.
            trashActivity.runOnUiThread(new TrashRefreshTask(trashActivity));
            return null;
      }
   }
}
