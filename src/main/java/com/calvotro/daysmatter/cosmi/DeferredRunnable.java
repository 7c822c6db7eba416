/*
 * Runnable that carries one of two deferred jobs, chosen by kind. Kind 0 runs a Kotlin Function0
 * and then finishes a broadcast PendingResult. Any other kind shows an AnimatedPopupWindow centred
 * on an Activity's decor view. Target and argument are untyped and are only cast when run
 * executes, so whoever builds one must pair the objects with the matching kind or run throws
 * ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.BroadcastReceiver;

public final class DeferredRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public DeferredRunnable(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         Function0 task = (Function0)this.target;
         android.content.BroadcastReceiver.PendingResult result = (android.content.BroadcastReceiver.PendingResult)this.argument;

         try {
            task.invoke();
         } finally {
            // Finishing sits in finally so the broadcast's pending result is released even when
            // the task throws.
            BroadcastFinisher.finishSafely(result);
         }

         return;
      // Any kind other than 0 lands here, not just 1.
      default:
         AnimatedPopupWindow popWnd = (AnimatedPopupWindow)this.target;
         Intrinsics.checkNotNullParameter(popWnd, "$popWnd");
         Activity activity = (Activity)this.argument;
         Intrinsics.checkNotNullParameter(activity, "$activity");
         // 17 = Gravity.CENTER
         popWnd.showAtLocation(activity.getWindow().getDecorView(), 17, 0, 0);
         return;
      }
   }
}
