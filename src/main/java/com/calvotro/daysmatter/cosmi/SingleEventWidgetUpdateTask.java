/*
 * Refreshes each single-event widget in the captured ID array. It first makes sure the widget's
 * options carry the edit URI for SingleEventWidgetConfigureActivity, then redraws the widget
 * through WidgetProvider.WidgetRenderer.updateWidget. It implements Function0 so Kotlin callers
 * can run it later and receive Unit.
 */
package com.calvotro.daysmatter.cosmi;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SingleEventWidgetUpdateTask implements Function0<Unit> {
    public final int[] appWidgetIds;
    public final WidgetProvider widgetUpdater;
    public final Context context;
    public final AppWidgetManager appWidgetManager;

    public SingleEventWidgetUpdateTask(int[] appWidgetIds, WidgetProvider widgetUpdater, Context context, AppWidgetManager appWidgetManager) {
        this.appWidgetIds = appWidgetIds;
        this.widgetUpdater = widgetUpdater;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final Unit invoke() {
        // An empty ID array renders nothing and still returns Unit.
        for(int appWidgetId : this.appWidgetIds) {
            Context context = this.context;
            AppWidgetManager appWidgetManager = this.appWidgetManager;
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

            // Intrinsics.areEqual treats a missing (null) value as different, so options are
            // written only when the key is absent or holds another URI, which skips a redundant
            // updateAppWidgetOptions call.
            String miuiEditUri = options.getString("miuiEditUri");
            if (!Intrinsics.areEqual(miuiEditUri, "widget://SingleEventWidgetConfigureActivity")) {
                options.putString("miuiEditUri", "widget://SingleEventWidgetConfigureActivity");
                appWidgetManager.updateAppWidgetOptions(appWidgetId, options);
            }

            DateEventHelper dataProvider = WidgetProvider.dataProvider;
            WidgetProvider.WidgetRenderer.updateWidget(
                    context,
                    appWidgetManager,
                    appWidgetId
            );
        }

        return Unit.INSTANCE;
    }
}
