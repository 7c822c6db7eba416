package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;

/**
 * Receives the picked background color, stores it on widgetInfo and logs it.
 */
public final class BackgroundColorListener implements SingleArgFunction {
    public final ListWidgetConfigureActivity activity;

    public BackgroundColorListener(ListWidgetConfigureActivity listWidgetConfigureActivity) {
        this.activity = listWidgetConfigureActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if the argument is null or not an Integer.
        int i = (Integer) obj;
        WidgetInfo widgetInfo = this.activity.widgetInfo;
        if (widgetInfo == null) {
            NullChecks.throwUninitialized("widgetInfo");
            throw null;
        }
        widgetInfo.setBackgroundColor(i);
        EventLoggerKt.logd("ListConfigureActivity", new ThemeMessage(i));
        return UnitValue.INSTANCE;
    }
}
