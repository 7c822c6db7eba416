/*
 * Formats timeMillis with DateStringFormatter and puts it into the picker's OooOOO template with
 * String.format. The result becomes the error on the picker's TextInputLayout, and
 * picker.OooO00o() is called afterwards.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.material.textfield.TextInputLayout;

public final class DateRangeErrorTask implements Runnable {
   public final long timeMillis;
   public final com.google.android.material.datepicker.OooO00o picker;

   public DateRangeErrorTask(com.google.android.material.datepicker.OooO00o picker, long timeMillis) {
      this.picker = picker;
      this.timeMillis = timeMillis;
   }

   @Override
   public final void run() {
      com.google.android.material.datepicker.OooO00o picker = this.picker;
      TextInputLayout layout = picker.OooOO0O;
      String message = String.format(
              picker.OooOOO,
              new Object[]{DateStringFormatter.formatDate(this.timeMillis)}
      );
      layout.setError(message);
      picker.OooO00o();
   }
}
