/*
 * Reuses the list widget provider but renders style 1, which picks the grid layout and sends
 * paging clicks back to this class.
 */
package com.calvotro.daysmatter.cosmi.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public class GridEventWidget extends ListEventWidget {

    public static final int STYLE_GRID = 0;

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        renderWidget(context, appWidgetManager, appWidgetId, 1);
    }
}
