/*
 * Kotlin click callback that hands the held activity and text view to AppGlobals.handleClick.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.activity.ProGuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProGuideClickHandler implements Function1<Object, Object> {
    public final ProGuideActivity activity;
    public final TextView textView;

    public ProGuideClickHandler(final ProGuideActivity activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public Object invoke(final Object param) {
        // Throws ClassCastException if the argument is not a View.
        final View view = (View) param;
        int i = ProGuideActivity.defaultPosition;
        ProGuideActivity activity = this.activity;
        AppGlobals.handleClick(activity, this.textView);
        // Returns Kotlin's Unit singleton because a Function1 must return an object.
        return Unit.INSTANCE;
    }
}
