/*
 * Handles a tap on an event row in the single-event widget setup screen. It marks the row selected
 * in the adapter, points the widget's info at the tapped event's id, logs a refresh task and
 * redraws the preview.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EventItemClickListener implements AdapterView.OnItemClickListener {
    public final SingleEventWidgetConfigureActivity activity;

    public EventItemClickListener(SingleEventWidgetConfigureActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SingleEventWidgetConfigureActivity activity = this.activity;
        DateCardAdapter adapter = activity.adapter;
        // Both adapter and widgetInfo must be set before any click arrives; otherwise a Kotlin
        // uninitialized-property exception is thrown.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.setSelectedPosition(position);
        WidgetInfo widgetInfo = activity.widgetInfo;
        if (widgetInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
            throw null;
        }
        // The same position indexes the adapter and eventItems, so both must list events in the
        // same order.
        widgetInfo.setEventId(activity.eventItems.get(position).getEventId());
        // The event id is stored before the refresh task is built and the preview is redrawn.
        JobLogger.INSTANCE.log("WidgetConfigureActivity", new WidgetRefreshTask(activity));
        activity.refreshPreview();
    }
}
