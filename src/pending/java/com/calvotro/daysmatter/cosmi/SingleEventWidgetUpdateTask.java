package com.calvotro.daysmatter.cosmi;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Every listed widget is redrawn, including those whose options were left as they were.
 */
public final class SingleEventWidgetUpdateTask implements Invocable {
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
    public final Object invoke() {
        for(int appWidgetId : this.appWidgetIds) {
            Context context = this.context;
            AppWidgetManager appWidgetManager = this.appWidgetManager;
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

            String miuiEditUri = options.getString("miuiEditUri");
            // Options are written back only when the stored edit URI differs. This skips the
            // update call for widgets that already have it.
            if (!Checks.areEqual(miuiEditUri, "widget://SingleEventWidgetConfigureActivity")) {
                options.putString("miuiEditUri", "widget://SingleEventWidgetConfigureActivity");
                appWidgetManager.updateAppWidgetOptions(appWidgetId, options);
            }

            WidgetDataProvider dataProvider = WidgetProvider.dataProvider;
            WidgetProvider.WidgetRenderer.updateWidget(
                    context,
                    appWidgetManager,
                    appWidgetId
            );
        }

        return NoResult.INSTANCE;
    }
}
