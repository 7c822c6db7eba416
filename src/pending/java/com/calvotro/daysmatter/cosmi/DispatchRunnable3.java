/*
 * Runs one of four jobs chosen by caseId, casting first as the receiver and second as the
 * argument. Case 0 handles a date change and posts an EventBusMessageDateChange, and case 1
 * delivers a Typeface to a FontCallbacks.TypefaceCallback. Case 2 passes an Activity to OooO0OO,
 * reached through the target's fields. Any other id stores Choreographer.getInstance() on the
 * collector.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Choreographer;

import com.calvotro.daysmatter.cosmi.models.EventBusMessageDateChange;
import com.calvotro.daysmatter.cosmi.ui.receiver.DateChangeReceiver;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

public final class DispatchRunnable3 implements Runnable {
   public final int caseId;
   public final Object first;
   public final Object second;

   /**
    * The middle parameter becomes the case id and the third becomes second, so argument order
    * differs from field order.
    */
   public DispatchRunnable3(Object first, int secondary, Object thirdObj) {
      this.caseId = secondary;
      this.first = first;
      this.second = thirdObj;
   }

   @Override
   public final void run() {
      Object argument = this.second;
      Object target = this.first;
      switch (this.caseId) {
         case 0:
            ((DateChangeReceiver) target).getClass();
            Context ctx = (Context) argument;
            // The message is posted only after refreshForDateChange and handleDateChange both
            // return.
            ContextHelper.refreshForDateChange(ctx);
            DateEventHelper.handleDateChange(ctx);

            // 发送消息
            EventBusHolder.getInstance().post(new EventBusMessageDateChange());
            break;
         case 1:
            ((FontCallbacks.TypefaceCallback) target).onTypefaceLoaded((Typeface) argument);
            break;
         case 2:
            ((io.sentry.android.core.OooO0Oo) target).OooO00o.OooO00o().OooO00o_4.OooO0OO(
                    (Activity) argument
            );
            break;
         default:
            io.sentry.android.core.internal.util.OooOoo0 collector = (io.sentry.android.core.internal.util.OooOoo0) target;
            collector.getClass();

            // If Choreographer.getInstance() throws, the error is logged at ERROR level through
            // the ILogger held in second, and OooOo00 keeps its prior value.
            try {
               collector.OooOo00 = Choreographer.getInstance();
            } catch (Throwable error) {
               SentryLevel level = SentryLevel.ERROR;
               ((ILogger)argument)
                       .log(
                               level,
                               "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                               error
                       );
            }
      }
   }
}
