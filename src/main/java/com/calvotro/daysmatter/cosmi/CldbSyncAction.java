/*
 * Runs one of two deferred actions chosen by caseIndex: starting a data sync on the application's
 * controller, or building a category-lookup log message.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.cldb_android.BaseCldbSyncController;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CldbSyncAction implements Function0 {
   public final int caseIndex;
   public final Object payload;

   public CldbSyncAction(int caseIndex, Object payload) {
      this.caseIndex = caseIndex;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      Object o = this.payload;
      switch (this.caseIndex) {
         case 0:
            boolean debug = AppApplication.debugMode;
            BaseCldbSyncController controller = ((AppApplication)o).cldbSyncController;
            // A null controller means the property was never set, so this raises Kotlin's
            // uninitialized-property error instead of a NullPointerException.
            if (controller == null) {
               Intrinsics.throwUninitializedPropertyAccessException("cldbSyncController");
               throw null;
            }

            controller.syncData();
            return Unit.INSTANCE;
         default:
            // Any index other than 0 appends payload and a trailing space to the message prefix.
            return CompressionUtil.appendBoth(new StringBuilder("isCategoryExist categoryId:"), (String)o, " ");
      }
   }
}
