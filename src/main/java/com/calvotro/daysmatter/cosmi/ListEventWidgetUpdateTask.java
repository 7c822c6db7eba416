/*
 * Invoking the task redraws each id of an update broadcast through the given widget, one after
 * another, with one context and manager. Its fields are fixed at construction, so it can be handed
 * off and run later; it returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.calvotro.daysmatter.cosmi.ui.widget.ListEventWidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Redraws each list or grid widget of an update broadcast in the provider's own style.
 */
public final class ListEventWidgetUpdateTask implements Function0<Unit> {
    public final ListEventWidget widget;
    public final int[] appWidgetIds;
    public final Context context;
    public final AppWidgetManager appWidgetManager;

    public ListEventWidgetUpdateTask(ListEventWidget widget, int[] appWidgetIds, Context context, AppWidgetManager appWidgetManager) {
        this.widget = widget;
        this.appWidgetIds = appWidgetIds;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final Unit invoke() {
        // Ids are redrawn in array order; an empty array redraws nothing, and an exception from
        // one widget skips the rest.
        for (int appWidgetId : appWidgetIds) {
            widget.updateWidget(context, appWidgetManager, appWidgetId);
        }
        return Unit.INSTANCE;
    }
}
