/*
 * Deferred log-message builder: invoke chooses one of three cases by caseIndex, casts payload to
 * the type that case expects, and returns the resulting string.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;

public final class ActivityLogAction implements Function0<Object> {
   public final int caseIndex;
   public final Object payload;

   public ActivityLogAction(int caseIndex, Object payload) {
      this.caseIndex = caseIndex;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      // Any index other than 0 or 1 falls to the default branch, so payload must then be a
      // CldbSyncController.
      switch (this.caseIndex) {
         case 0:
            return "onActivityStopped:" + (Activity)this.payload;
         case 1: {
            Map.Entry entry = (Map.Entry)this.payload;
            Object key = entry.getKey();
            // The entry's value must be a List, and only its size enters the message; for example,
            // key A with three items gives "allDataToCommits result:A - 3".
            int size = ((List)entry.getValue()).size();
            return "allDataToCommits result:" + key + " - " + size;
         }
         default: {
            Context context = ((CldbSyncController)this.payload).getContext();
            // Sync preferences are loaded from the controller's context only when CloudSyncPrefs
            // reports them uninitialized, before syncEnabled is read into the message.
            if (!CloudSyncPrefs.syncInitialized) {
               CloudSyncPrefs.loadPrefs(context);
            }

            return "showSyncInitWindow isSyncEnable:" + CloudSyncPrefs.syncEnabled;
         }
      }
   }
}
