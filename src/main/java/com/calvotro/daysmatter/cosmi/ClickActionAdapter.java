/*
 * Wraps a View.OnClickListener as a Kotlin one-argument function: invoke casts its argument to
 * View, which must be non-null, passes it to onClick and returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ClickActionAdapter implements Function1<Object, Object> {
    public final View.OnClickListener listener;

    public ClickActionAdapter(View.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    @Override
    public final Object invoke(Object o) {
        View v = (View) o;
        Intrinsics.checkNotNullParameter(v, "it");
        listener.onClick(v);
        return Unit.INSTANCE;
    }

}
