/*
 * Turns a color picker result Intent into a call of the wrapped three-argument callback with the
 * color id, highlight flag and font id. The highlight flag defaults to false, and the font id may
 * be null. A result without a color id is dropped, and Unit is returned either way.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import android.content.Intent;


public final class ColorPickerResultCallback implements Function1<Object, Object> {

    public final Function3 callback;

    public ColorPickerResultCallback(Function3 handler) {
        this.callback = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        String colorId = intent.getStringExtra("RESULT_SELECTED_COLOR_ID");
        boolean highlightEnabled = intent.getBooleanExtra("RESULT_HIGHLIGHT_ENABLED", false);
        String fontId = intent.getStringExtra("RESULT_FONT_ID");
        if (colorId != null) {
            Boolean highlight = highlightEnabled;
            this.callback.invoke(colorId, highlight, fontId);
        }
        return Unit.INSTANCE;
    }
}
