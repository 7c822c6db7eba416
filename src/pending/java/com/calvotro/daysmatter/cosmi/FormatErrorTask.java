/*
 * Runs one of two jobs chosen by kind, which each constructor fixes. Kind 0 sets a three-line
 * invalid-format error on the picker's TextInputLayout and then calls picker.OooO00o(). Any other
 * kind resumes a continuation with a PickerOwner and UnitValue.INSTANCE.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Date;

public final class FormatErrorTask implements Runnable {
   public final int kind;
   public final Object owner;
   public final Object input;

   public FormatErrorTask(com.google.android.material.datepicker.OooO00o picker, String s) {
      this.kind = 0;
      this.owner = picker;
      this.input = s;
   }

   /**
    * This constructor stores the owner in input and the continuation in owner, the opposite of the
    * first constructor's layout, and run reads them back the same way.
    */
   public FormatErrorTask(PickerOwner owner, CancellableContinuation2 continuation) {
      this.kind = 1;
      this.input = owner;
      this.owner = continuation;
   }

   @Override
   public final void run() {
      Object owner = this.owner;
      Object input = this.input;
      switch (kind) {
         case 0:
            com.google.android.material.datepicker.OooO00o picker = (com.google.android.material.datepicker.OooO00o) owner;
            TextInputLayout layout = picker.OooOO0O;
            DateFormat dateFormat = picker.OooOO0o;
            Context context = layout.getContext();
            // With input p, the error reads: the invalid-format text, a newline, the use-format
            // template holding p, a newline, then the example template holding today's date in the
            // picker's DateFormat.
            String invalidFormat = context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format);

            String useFormat = String.format(
                    context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use),
                    (String)input
            );

            String exampleFormat = String.format(
                    context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example),
                    dateFormat.format(new Date(CalendarProvider.getTodayCalendar().getTimeInMillis()))
            );

            layout.setError((invalidFormat + "\n" + useFormat) + "\n" + exampleFormat);
            // Called only after setError, so the error text is already in place.
            picker.OooO00o();
            break;
         default:
            PickerOwner pickerOwner = (PickerOwner) input;
            ResumableContinuation continuation = (ResumableContinuation) owner;
            UnitValue unit = UnitValue.INSTANCE;
            continuation.resumeOn(pickerOwner, unit);
            break;
      }
   }
}
