package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred task that passes the captured context and width and height spec arrays to
 * WidgetProvider.migrateWidgetIds, with null as the last argument.
 */
public final class WidgetIdMigrationTask implements Function0<Unit> {
    public final Context $context;
    public final int[] $heightSpecs;
    public final int[] $widthSpecs;
    public final WidgetProvider this$0;

    public WidgetIdMigrationTask(WidgetProvider widgetProvider, Context context, int[] widthSpecs, int[] heightSpecs) {
        this.this$0 = widgetProvider;
        this.$context = context;
        this.$widthSpecs = widthSpecs;
        this.$heightSpecs = heightSpecs;
    }

    @Override
    public final Unit invoke() {
        this.this$0.getClass();
        WidgetProvider.migrateWidgetIds(this.$context, this.$widthSpecs, this.$heightSpecs, null);
        return Unit.INSTANCE;
    }
}
