/*
 * Handles the home-screen list widget's lifecycle broadcasts and builds its RemoteViews from
 * per-widget settings, which are stored as Gson JSON in the "PREFERENCE_NAME_WIDGET_INFO"
 * preferences under the widget id as a decimal string. Regular updates in onUpdate go to a
 * background pool task. Option changes rebuild the widget right away through
 * WidgetHelper.updateWidget, which loads the WidgetInfo, builds the views with buildRemoteViews,
 * pushes them, then asks the list to refresh its data. onDeleted removes each widget's preference
 * entry, and onReceive sends the MIUI-specific update action into the same onUpdate path.
 */
package com.calvotro.daysmatter.cosmi

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.RemoteViews
import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.daysmatter.cosmi.models.WidgetInfo
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.service.NewWidgetRemoteViewService
import com.google.gson.Gson

abstract class AbstractWidgetProvider: AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync() is called on the receiver thread before onUpdate returns, so the broadcast
        // stays open while the pool runs the update; the resulting PendingResult is handed to
        // TaskRunner together with 0.
        CSThreadpoolExecutorHelper.getInstance().execute(TaskRunner(ListWidgetUpdateTask(appWidgetIds, this, context, appWidgetManager), 0, goAsync()))
    }

    final override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // Wait until MIUI has finished reassigning the widget id
        if (newOptions.getBoolean("miuiIdChanged") && !newOptions.getBoolean("miuiIdChangedComplete")) {
            return
        }

        // On devices where this check passes, option changes never rebuild the widget here, even
        // once the id reassignment above is complete.
        if (SystemCompat.isMiuiWidgetSupported(context)) {
            return
        }

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // Unlike onUpdate, this rebuild runs right away on the broadcast thread.
        WidgetHelper.updateWidget(context, appWidgetManager, appWidgetId)
    }

    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // The key is the widget id as a string, the same key loadWidgetInfo reads, so a widget
        // that is later re-created under the same id starts from defaults; removing a key that was
        // never written does nothing.
        appWidgetIds.forEach { appWidgetId ->
            val preferenceName = "PREFERENCE_NAME_WIDGET_INFO"
            context.applicationContext.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS).edit().apply {
                remove(appWidgetId.toString())
                apply()
            }
        }
        // Logged once per onDeleted call, whatever the number of ids removed.
        AnalyticsLogger.logAppEventWithName("list_event_widget", "delete_widget", "delete")
    }

    final override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onEnabled(context: Context) {
        AnalyticsLogger.logAppEventWithName("list_event_widget", "add_widget", "add")
    }

    override fun onDisabled(context: Context) {}

    final override fun onReceive(context: Context?, intent: Intent?) {
        // This vendor action is sent straight to onUpdate with the ids from the "appWidgetIds"
        // extra; a missing or empty array is ignored.
        if ("miui.appwidget.action.APPWIDGET_UPDATE" == intent?.action) {

            if (context == null) return
            val appWidgetIds = intent?.getIntArrayExtra("appWidgetIds")
            if (appWidgetIds == null || appWidgetIds.isEmpty()) {
                return
            }
            val appWidgetManager = AppWidgetManager.getInstance(context)
            onUpdate(context, appWidgetManager, appWidgetIds)
        } else {
            // Every other action reaches the base dispatcher only when both context and intent are
            // non-null.
            if (context != null && intent != null) {
                super.onReceive(context, intent)
            }
        }
    }

    internal object WidgetHelper {
        fun buildRemoteViews(context: Context, widgetInfo: WidgetInfo,
                                     appWidgetMinHeight: Int, appWidgetMaxHeight: Int): RemoteViews {

            val isHorizontal = context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
            // Landscape uses the minimum height and portrait the maximum; for example, with min
            // 110 and max 180 in portrait, 180 is passed to the list service.
            val height = if (isHorizontal) appWidgetMinHeight else appWidgetMaxHeight
            var mainViews: RemoteViews
            // The lock preference overrides size; otherwise size 1 picks the 1x1 layout and any
            // other size, including the default 2, picks the standard layout.
            val enableLockWidget = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PreferenceLockWidgetEnabled", false)
            mainViews = if (enableLockWidget) {
                RemoteViews(context.packageName, R.layout.widget_layout_v2_lock)
            } else if (widgetInfo.size == 1) {
                RemoteViews(context.packageName, R.layout.widget_layout_v2_1x1)
            } else {
                RemoteViews(context.packageName, R.layout.widget_layout_v2)
            }


            mainViews.setImageViewResource(R.id.widget_background_image, widgetInfo.getBackgroundRes(context, false))
            // backgroundAlpha is scaled from a 0–100 scale to 0–255 and truncated, so 50 gives
            // 127.5, which becomes 127.
            mainViews.setInt(R.id.widget_background_image, "setImageAlpha", (widgetInfo.backgroundAlpha * 2.55).toInt())

            val allMilestones = EventRepository.getInstance(context).getDateCards(widgetInfo.categoryId, widgetInfo.isShowChild)
            val count = allMilestones?.size ?: 0

            val detailPrevious = if (widgetInfo.isShowOnTopFirst && DateEventHelper.getTopItem() != null) 1 else 0
            // The list is shown when the category has cards or when a top item exists and showing
            // it first is enabled; otherwise only the empty view shows.
            val displayList = (count > 0 || (widgetInfo.isShowOnTopFirst && detailPrevious != 0))

            mainViews.setViewVisibility(R.id.widget_header, if (displayList) View.VISIBLE else View.GONE)
            mainViews.setViewVisibility(R.id.listWidgetEmptyView, if (displayList) View.GONE else View.VISIBLE)
            mainViews.setViewVisibility(R.id.listWidgetRemoteViews, if (displayList) View.VISIBLE else View.GONE)

            val intent4HeaderViews = Intent(context, MainActivity::class.java)
            mainViews.setOnClickPendingIntent(R.id.widget_header, PendingIntent.getActivity(context, 0, intent4HeaderViews, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

            if (displayList) {
                val remoteViewsIntent = Intent(context, NewWidgetRemoteViewService::class.java)
                remoteViewsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.id)
                remoteViewsIntent.putExtra("EXTRA_WIDGET_DISPLAY_ON_TOP_FIRST", widgetInfo.isShowOnTopFirst)
                remoteViewsIntent.putExtra("EXTRA_WIDGET_DISPLAY_CHILD", widgetInfo.isShowChild)
                remoteViewsIntent.putExtra("EXTRA_WIDGET_HEIGHT", height)
                // Setting the data to the intent's own URI makes intents that differ only in
                // extras compare unequal, so each widget id gets its own list factory rather than
                // sharing a cached one.
                remoteViewsIntent.data = Uri.parse(remoteViewsIntent.toUri(Intent.URI_INTENT_SCHEME))
                mainViews.setRemoteAdapter(R.id.listWidgetRemoteViews, remoteViewsIntent)

                val detailIntent = Intent(context, DetailActivity::class.java)
                detailIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                // The template must be mutable so each list row's fill-in intent can add its own
                // extras before DetailActivity starts.
                mainViews.setPendingIntentTemplate(R.id.listWidgetRemoteViews, PendingIntent.getActivity(context, 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
                mainViews.setEmptyView(R.id.listWidgetRemoteViews, R.id.listWidgetEmptyView)
            }


            // Tapping the empty view opens the widget configuration
            val configureIntent = Intent(context, ListWidgetConfigureActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.id)
            configureIntent.putExtras(bundle)

            // Using the widget id as the request code keeps each widget's PendingIntent distinct;
            // with a shared code, FLAG_UPDATE_CURRENT would overwrite one widget's id extra with
            // another's.
            mainViews.setOnClickPendingIntent(R.id.listWidgetEmptyView, PendingIntent.getActivity(context, widgetInfo.id, configureIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))


            // This runs after the visibility was set above, so on these devices the header stays
            // hidden even when the list is shown.
            if (SystemCompat.isMiuiWidgetSupported(context)) {
                mainViews.setViewVisibility(R.id.widget_header, View.GONE)
            }
            return mainViews
        }

        fun loadWidgetInfo(context: Context, appWidgetId: Int): WidgetInfo {
            val preferences = context.applicationContext.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_MULTI_PROCESS)
            val s = preferences.getString(appWidgetId.toString(), null)
            // An id with no stored entry falls back to a WidgetInfo with size 2, which uses the
            // standard layout unless the lock layout is enabled.
            val widgetInfo4Preferences = if (s != null) Gson().fromJson(s, WidgetInfo::class.java)!! else WidgetInfo(id = appWidgetId, size = 2)

            return widgetInfo4Preferences
        }

        @JvmStatic
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val appWidgetMinWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val appWidgetMinHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val appWidgetMaxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val appWidgetMaxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

            val widgetInfo = loadWidgetInfo(context, appWidgetId)
            // The same card query as in buildRemoteViews is repeated here to decide below whether
            // the list needs a data refresh.
            val allMilestones = EventRepository.getInstance(context).getDateCards(widgetInfo.categoryId, widgetInfo.isShowChild)
            val count = allMilestones?.size ?: 0

            val detailPrevious = if (widgetInfo.isShowOnTopFirst && DateEventHelper.getTopItem() != null) 1 else 0

            // A RuntimeException from building or pushing the views is swallowed, and the refresh
            // check below still runs.
            try {
                appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, widgetInfo, appWidgetMinHeight, appWidgetMaxHeight))
            } catch (e: RuntimeException) {

            }


            // Matches the displayList condition in buildRemoteViews, so a data refresh is
            // requested only when a remote adapter was attached.
            if (count > 0 || (widgetInfo.isShowOnTopFirst && detailPrevious != 0)) {
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listWidgetRemoteViews)
            }

        }
    }
}
