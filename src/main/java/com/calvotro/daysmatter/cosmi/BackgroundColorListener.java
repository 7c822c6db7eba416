/*
 * Kotlin one-argument callback that stores a chosen background color on the configure activity's
 * widgetInfo and logs the choice under the "ListConfigureActivity" tag with a lazily built
 * ThemeMessage.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundColorListener implements Function1<Object, Object> {
    public final ListWidgetConfigureActivity activity;

    public BackgroundColorListener(ListWidgetConfigureActivity listWidgetConfigureActivity) {
        this.activity = listWidgetConfigureActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int color = (Integer) obj;
        WidgetInfo widgetInfo = this.activity.widgetInfo;
        if (widgetInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
            throw null;
        }
        widgetInfo.setBackgroundColor(color);
        JobLogger.INSTANCE.log("ListConfigureActivity", new ThemeMessage(color));
        return Unit.INSTANCE;
    }
}
