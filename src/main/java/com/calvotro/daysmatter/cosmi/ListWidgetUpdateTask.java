/*
 * For every widget ID it was built with, points the widget's miuiEditUri option at
 * ListWidgetConfigureActivity and then redraws the widget through
 * AbstractWidgetProvider.WidgetHelper.updateWidget. It implements Function0 so the loop can be
 * handed to Kotlin code, run later, and return Unit; an empty ID array does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListWidgetUpdateTask implements Function0<Unit> {
    public final int[] appWidgetIds;
    public final AbstractWidgetProvider widgetUpdater;
    public final Context context;
    public final AppWidgetManager appWidgetManager;

    public ListWidgetUpdateTask(int[] appWidgetIds, AbstractWidgetProvider widgetUpdater, Context context, AppWidgetManager appWidgetManager) {
       this.appWidgetIds = appWidgetIds;
       this.widgetUpdater = widgetUpdater;
       this.context = context;
       this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final Unit invoke() {
        for (int appWidgetId : this.appWidgetIds) {
            Context context = this.context;
            AppWidgetManager appWidgetManager = this.appWidgetManager;
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // Written on every run whatever the stored value is, unlike the single-event task,
            // which writes the option only when it differs.
            options.putString("miuiEditUri", "widget://ListWidgetConfigureActivity");
            appWidgetManager.updateAppWidgetOptions(appWidgetId, options);
           AbstractWidgetProvider.WidgetHelper.updateWidget(
                   context,
                   appWidgetManager,
                   appWidgetId
           );
        }

        return Unit.INSTANCE;
    }
}
