/*
 * ListEvent4x4Widget adds nothing to AbstractWidgetProvider: onUpdate and onEnabled call the
 * superclass only, and the onDisabled override has an empty body that skips super.
 */
package com.calvotro.daysmatter.cosmi.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import com.calvotro.daysmatter.cosmi.AbstractWidgetProvider

class ListEvent4x4Widget : AbstractWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {

    }
}
