/*
 * Handles the delete key for a CSConfirmEditText by trimming the last character from its text
 * builder and redrawing its digits with the shortened buffer.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;

import com.calvotro.clover_cloud.ui.view.CSConfirmEditText;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final CSConfirmEditText editText;

    public BackspaceKeyListener(CSConfirmEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        CSConfirmEditText text = this.editText;
        Intrinsics.checkNotNullParameter(text, "this$0");
        // Remove the last typed character on backspace
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            StringBuilder input = text.getTextBuilder();
            // Only key-down events act, so one press deletes once; with an empty buffer, or for
            // any other key, false lets the event go on to normal handling.
            if (input.length() > 0) {
                int length = input.length();
                input.deleteCharAt(length - 1);
                // refreshDigits receives the already shortened buffer.
                text.refreshDigits(input);
                return true;
            }
        }

        return false;
    }
}
