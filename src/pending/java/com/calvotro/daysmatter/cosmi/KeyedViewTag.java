/*
 * Subclass of vh.OooO0O0 for CharSequence values, passing key, type, mask and target API to its
 * superclass and overriding three of its methods.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.TextUtils;
import android.view.View;

public final class KeyedViewTag extends vh.OooO0O0 {
    public KeyedViewTag(int key, Class type, int mask, int targetApi) {
        super(key, type, mask, targetApi);
    }

    @Override
    public final boolean OooO0o0(Object value1, Object value2) {
        // TextUtils.equals compares characters and treats two nulls as equal, so the result is
        // true only when the texts differ; both values must be CharSequence or null.
        return !TextUtils.equals((CharSequence) value1, (CharSequence) value2);
    }

    @Override
    public final void OooO0O0(View view, Object value) {
        vh.OooOO0.OooO0o0(view, (CharSequence) value);
    }

    @Override
    public final Object OooO00o(View view) {
        return vh.OooOO0.OooO0O0(view);
    }
}
