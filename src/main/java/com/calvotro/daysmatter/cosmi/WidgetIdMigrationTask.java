package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred task that passes the captured context and old and new widget ids to
 * WidgetProvider.migrateWidgetIds, with null as the last argument.
 */
public final class WidgetIdMigrationTask implements Function0<Unit> {
    public final Context context;
    public final int[] newWidgetIds;
    public final int[] oldWidgetIds;
    public final WidgetProvider provider;

    public WidgetIdMigrationTask(WidgetProvider widgetProvider, Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        this.provider = widgetProvider;
        this.context = context;
        this.oldWidgetIds = oldWidgetIds;
        this.newWidgetIds = newWidgetIds;
    }

    @Override
    public final Unit invoke() {
        this.provider.getClass();
        WidgetProvider.migrateWidgetIds(this.context, this.oldWidgetIds, this.newWidgetIds, null);
        return Unit.INSTANCE;
    }
}
