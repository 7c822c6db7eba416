/*
 * Deferred log message: case 0 returns payload as a String, and any other index describes payload
 * as a ClModel.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.cldb_android.model.ClModel;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import kotlin.jvm.functions.Function0;

public final class StringLogAction implements Function0<Object> {
   public final int caseIndex;
   public final Object payload;

   public StringLogAction(int caseIndex, Object o) {
      this.caseIndex = caseIndex;
      this.payload = o;
   }

   @Override
   public final Object invoke() {
      Object o = this.payload;
      switch (this.caseIndex) {
         case 0:
            boolean debug = AppApplication.debugMode;
            return (String)o;
         default:
            // String concatenation uses the model's toString, or prints "null" when payload is
            // null.
            return "allDataToCommits result[modelSchema] = this modelSchema:" + (ClModel)o;
      }
   }
}
