/*
 * Positive-button listener that runs the onConfirmed callback only when the text typed into the
 * bound EditText equals the expected content exactly.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;

public final class ConfirmTextListener implements DialogInterface.OnClickListener {
    /**
     * Holds the input EditText in its keyStream field; onClick casts that field back to EditText.
     */
    public final XorStreamDecryptor binding;
    public final String expectedContent;
    public final Function0 onConfirmed;

    public ConfirmTextListener(XorStreamDecryptor xorStreamDecryptor, String expectedContent, Function0 onConfirmed) {
        this.binding = xorStreamDecryptor;
        this.expectedContent = expectedContent;
        this.onConfirmed = onConfirmed;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        XorStreamDecryptor binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        String content = this.expectedContent;
        Intrinsics.checkNotNullParameter(content, "$content");
        // The match is exact and case-sensitive, so any difference, including extra whitespace,
        // means the callback does not run.
        if (Intrinsics.areEqual(((EditText) binding.keyStream).getText().toString(), content)) {
            Function0 onConfirmed = this.onConfirmed;
            // With a null callback, a matching confirmation does nothing.
            if (onConfirmed != null) {
                onConfirmed.invoke();
            }
        }
    }
}
