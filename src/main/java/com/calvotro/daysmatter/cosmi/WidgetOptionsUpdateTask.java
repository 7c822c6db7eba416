/*
 * Captures the arguments for WidgetProvider.migrateWidgetIds at construction and passes them on
 * unchanged when invoked, so Kotlin code can run the migration later as a Function0 returning
 * Unit.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetOptionsUpdateTask implements Function0<Unit> {
    public final WidgetProvider widgetUpdater;
    public final Context context;
    public final int[] appWidgetIds;
    public final int[] widgetIdsExtra;
    public final Bundle options;

    public WidgetOptionsUpdateTask(WidgetProvider widgetUpdater, Context context, int[] appWidgetIds, int[] widgetIdsExtra, Bundle options) {
        this.widgetUpdater = widgetUpdater;
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.widgetIdsExtra = widgetIdsExtra;
        this.options = options;
    }

    @Override
    public final Unit invoke() {
        WidgetProvider.migrateWidgetIds(context, appWidgetIds, widgetIdsExtra, options);
        return Unit.INSTANCE;
    }

}
