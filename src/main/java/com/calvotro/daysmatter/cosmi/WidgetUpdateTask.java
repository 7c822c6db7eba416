/*
 * Kotlin Function0 that captures a context, an AppWidgetManager and one widget id. On invoke it
 * asks WidgetProvider.WidgetRenderer.updateWidget to update that widget and returns Unit. Because
 * it is a Function0, it can be passed anywhere that runs such tasks later, such as the task slot
 * of DeferredRunnable's kind 0.
 */
package com.calvotro.daysmatter.cosmi;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetUpdateTask implements Function0<Unit> {
   public final Context context;
   public final AppWidgetManager manager;
   public final int widgetId;

   public WidgetUpdateTask(Context context, AppWidgetManager manager, int widgetId) {
      this.context = context;
      this.manager = manager;
      this.widgetId = widgetId;
   }

   @Override
   public final Unit invoke() {
      DateEventHelper provider = WidgetProvider.dataProvider;
      Context context = this.context;
      AppWidgetManager manager = this.manager;
      int widgetId = this.widgetId;
      WidgetProvider.WidgetRenderer.updateWidget(context, manager, widgetId);
      return Unit.INSTANCE;
   }
}
