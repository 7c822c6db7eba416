package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity;

import kotlin.jvm.functions.Function0;

/**
 * The log line written when an event is picked on the single-event widget configuration screen.
 */
public final class WidgetRefreshTask implements Function0<Object> {
    public final SingleEventWidgetConfigureActivity activity;

    public WidgetRefreshTask(SingleEventWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        WidgetInfo widgetInfo = activity.widgetInfo;
        return "select eventId:" + (widgetInfo == null ? null : widgetInfo.getEventId());
    }
}
