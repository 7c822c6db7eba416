/*
 * Handles the text property of a view, reading and writing it through ViewProperties.TextApi.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.TextUtils;
import android.view.View;

public final class TextTagHandler extends ViewProperties.TagHandler {
    public TextTagHandler(int key, Class cls, int minApi, int maxApi) {
        super(key, cls, minApi, maxApi);
    }

    @Override
    public final Object getValue(View v) {
        return ViewProperties.TextApi.getText(v);
    }

    @Override
    public final void setValue(View view, Object value) {
        ViewProperties.TextApi.setText(view, (CharSequence) value);
    }

    @Override
    public final boolean valuesDiffer(Object oldValue, Object newValue) {
        // TextUtils.equals treats two nulls as equal and null as different from any text; a value
        // that is not a CharSequence throws ClassCastException.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}
