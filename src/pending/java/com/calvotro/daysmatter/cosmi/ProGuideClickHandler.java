package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.activity.ProGuideActivity;

public final class ProGuideClickHandler implements oo0o00OO {
    public final ProGuideActivity activity;
    public final TextView textView;

    public ProGuideClickHandler(final ProGuideActivity activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    /**
     * Casts param to View, so a non-View argument throws ClassCastException. The click uses the
     * activity and text view given at construction.
     */
    @Override
    public Object invoke(final Object param) {
        final View view = (View) param;
        int i = ProGuideActivity.defaultPosition;
        ProGuideActivity activity = this.activity;
        ClickHandler.handleClick(activity, this.textView);
        return Cf.OooO00o;
    }
}
