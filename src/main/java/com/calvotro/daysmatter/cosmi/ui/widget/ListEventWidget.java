/*
 * App widget provider that shows the date cards of one category per widget instance, with previous
 * and next buttons to switch category. Each instance's category id is stored in a private
 * preferences file, keyed by the widget id as a string. renderWidget reads, migrates or defaults
 * that id, loads the category id list, then builds RemoteViews whose list is filled by
 * WidgetRemoteViewService. Updates and paging clicks are handed to a thread pool under goAsync, so
 * the work runs off the receiving call while the broadcast stays alive. onDeleted drops the stored
 * entries of removed instances.
 */
package com.calvotro.daysmatter.cosmi.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import com.calvotro.clhaze.R;
import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.AnalyticsLogger;
import com.calvotro.daysmatter.cosmi.CategorySwitchTask;
import com.calvotro.daysmatter.cosmi.CoroutineHelper;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.EventRepository;
import com.calvotro.daysmatter.cosmi.GetAllDateCategoryIdCoroutine;
import com.calvotro.daysmatter.cosmi.ModelPresenter;
import com.calvotro.daysmatter.cosmi.TaskRunner;
import com.calvotro.daysmatter.cosmi.ListEventWidgetUpdateTask;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;
import com.calvotro.daysmatter.cosmi.ui.service.WidgetRemoteViewService;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ListEventWidget extends AppWidgetProvider {
    /**
     * Utility method to migrate a legacy int entry.
     *
     * @param key widget id key
     * @param sp  SharedPreferences
     * @param ed  SharedPreferences.Editor
     * @return corresponding category string
     */
    public static String migrateLegacyEntry(String key, SharedPreferences sp, SharedPreferences.Editor ed) {
        String r = null;
        // Read as an int because the stored value is not a string. A value of 0 means no entry and
        // yields null, which the caller replaces with the default category.
        int legacy = sp.getInt(key, 0);
        if (legacy != 0) {
            // Values 1 to 4 are built-in categories mapped to their ids, and any other value
            // becomes its decimal string, so 17 becomes "17".
            if (legacy >= 1 && legacy <= 4) {
                r = DateEventHelper.findCategoryIdByBuildIn(legacy);
            } else {
                r = String.valueOf(legacy);
            }
            // Only staged on the editor; the caller must apply it, as renderWidget does once the
            // category is settled.
            ed.remove(key).putString(key, r);
        }
        return r;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("PreferenceWidgetList", Context.MODE_PRIVATE);
    }

    public static final int STYLE_LIST = 0;

    /**
     * Blocks its caller while the category list loads. A style of 1 draws the grid layout, and any
     * other value draws the list layout.
     */
    public static void renderWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int style) {
        final String appWidgetIdS = String.valueOf(appWidgetId);

        String catId, catDesc;
        List<String> catIdList;

        final SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        try {
            // A ClassCastException means the entry was stored as an int (the legacy form), and it
            // is migrated to a string.
            try {
                catId = sp.getString(appWidgetIdS, null);
            } catch (ClassCastException e) {
                catId = migrateLegacyEntry(appWidgetIdS, sp, ed);
            }

            // When there is no entry yet, or a legacy 0, this falls back to built-in category 1.
            if (catId == null) {
                catId = DateEventHelper.findCategoryIdByBuildIn(1);
                ed.putString(appWidgetIdS, catId);
            }

            catDesc = DateEventHelper.getCategoryName(context, ModelPresenter.INSTANCE.parseCategoryId(catId));
            if (catDesc == null) {
                // unknown category, fall back to the default one
                catId = DateEventHelper.findCategoryIdByBuildIn(1);
                ed.putString(appWidgetIdS, catId);
                catDesc = DateEventHelper.getCategoryName(context, ModelPresenter.INSTANCE.parseCategoryId(catId));
            }
            // Saves any migration or fallback before the loads below, which may throw.
            ed.apply();

            GetAllDateCategoryIdCoroutine getCatIdJob = new GetAllDateCategoryIdCoroutine(2, null);
            // Blocks until the coroutine returns the category ids used for the paging buttons.
            catIdList = (List<String>) CoroutineHelper.runBlocking(ModelPresenter.coroutineContext, getCatIdJob);
        } catch (Exception e) {
            // A failure in the reads above leaves the widget's current views untouched: the error
            // is logged, storage recovery is attempted, and nothing is drawn.
            AnalyticsLogger.logError("updateAppWidget", "ListEventWidget", e);
            final boolean debugMode = AppApplication.debugMode;
            AppApplication.RealmRecovery.INSTANCE.recoverRealmIfDenied(context);
            return;
        }

        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // A locked widget shows only the lock panel, with no list, buttons or click actions.
        boolean isLocked = sharedPreference.getBoolean("PreferenceLockWidgetEnabled", false);
        if (isLocked) {
            appWidgetManager.updateAppWidget(appWidgetId, new RemoteViews(context.getPackageName(), R.layout.widget_lock_panel));
            return;
        }

        RemoteViews remoteViews;
        Class<?> clazz;
        // clazz is the provider that receives this widget's paging broadcasts, so grid widgets
        // stay handled by the grid subclass.
        if (style != 1) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_list_panel);
            clazz = ListEventWidget.class;
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_grid_panel);
            clazz = GridEventWidget.class;
        }

        List<DateCardItem> list = EventRepository.getInstance(context)
                .getDateCards(catId, false);
        // A null list is treated like an empty one and shows the empty view.
        final boolean hasDateEvent = (list != null && !list.isEmpty());
        final boolean canPreviousOrNext = (catIdList != null && !catIdList.isEmpty());
        remoteViews.setTextViewText(R.id.widgetCategoryTitle, context.getResources().getString(R.string.app_name) + " " + "\u00b7" + " " + catDesc);

        // With ids [a, b, c], showing a hides previous, showing c hides next, and b shows both; an
        // id not in the list also shows both. A list with a single entry hides previous and shows
        // next.
        if (canPreviousOrNext) {
            // set paging visibility
            if (catId.equals(catIdList.get(0))) {
                remoteViews.setViewVisibility(R.id.widget_list_paging_previous, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.widget_list_paging_next, View.VISIBLE);
            } else if (catId.equals(catIdList.get(catIdList.size() - 1))) {
                remoteViews.setViewVisibility(R.id.widget_list_paging_previous, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_list_paging_next, View.INVISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.widget_list_paging_previous, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_list_paging_next, View.VISIBLE);
            }
        } else {
            remoteViews.setViewVisibility(R.id.widget_list_paging_previous, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.widget_list_paging_next, View.INVISIBLE);
        }

        // Exactly one of the event list and the empty text is visible.
        remoteViews.setViewVisibility(R.id.widgetEventList, hasDateEvent ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.widgetScrollEmpty, hasDateEvent ? View.GONE : View.VISIBLE);

        if (hasDateEvent) {
            // Here we setup the intent which points to the WidgetRemoteViewService which will
            // provide the views for this collection.
            Intent intent = new Intent(context, WidgetRemoteViewService.class);
            // Add the app widget ID to the intent extras.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("EXTRA_WIDGET_STYLE", style);
            // Intent.filterEquals ignores extras, so the extras are copied into the data URI to
            // keep each widget's adapter intent distinct.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            // Bind the remote adapter to the view
            remoteViews.setRemoteAdapter(R.id.widgetEventList, intent);

            // Set PendingIntent template to launch DetailActivity
            final Intent templateIntent = new Intent(context, DetailActivity.class);
            templateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Mutable because each list row adds its own fill-in intent to this template when
            // tapped.
            final PendingIntent clickPendingIntentTemplate = PendingIntent.getActivity(context, 0, templateIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.widgetEventList, clickPendingIntentTemplate);

            // show the empty view when the list has no items
            remoteViews.setEmptyView(R.id.widgetEventList, R.id.widgetScrollEmpty);
        }

        Intent nextButtonIntent = new Intent(context, clazz);
        nextButtonIntent.setAction("ActionNextCategory");
        nextButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using the widget id as request code keeps one PendingIntent per widget and action, and
        // FLAG_CANCEL_CURRENT replaces the previous one on every render.
        remoteViews.setOnClickPendingIntent(R.id.widget_list_paging_next, PendingIntent.getBroadcast(context, appWidgetId, nextButtonIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent previousButtonIntent = new Intent(context, clazz);
        previousButtonIntent.setAction("ActionPreviousCategory");
        previousButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        remoteViews.setOnClickPendingIntent(R.id.widget_list_paging_previous, PendingIntent.getBroadcast(context, appWidgetId, previousButtonIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Tap the widget to open the APP
        Intent launchAppIntent = new Intent(context, MainActivity.class);
        // Request code 0 and no extras, so every widget shares this launch intent.
        PendingIntent pi = PendingIntent.getActivity(context, 0, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widgetCategoryTitle, pi);

        try {
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (RuntimeException e) {
            // ignore failures to push the update
        }
    }

    /**
     * Entry point for one widget: the list provider draws the list style here, and GridEventWidget
     * overrides it with the grid style.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        renderWidget(context, appWidgetManager, appWidgetId, STYLE_LIST);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        int N = appWidgetIds.length;
        final SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        // Keys match the String.valueOf(id) keys written by renderWidget.
        for (int i = 0; i < N; i++) {
            ed.remove(String.valueOf(appWidgetIds[i]));
        }
        ed.apply();
        AnalyticsLogger.logAppEventWithName("list_event_widget",
                "delete_widget", "delete");
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
        AnalyticsLogger.logAppEventWithName("list_event_widget", "add_widget", "add");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (action == null) return;

        Objects.toString(intent.getExtras());
        if (action.equals("ActionNextCategory") || action.equals("ActionPreviousCategory")) {
            // Paging broadcasts carry the widget id set in renderWidget, and one without it is
            // dropped.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return;
            CategorySwitchTask task = new CategorySwitchTask(this, context, appWidgetId, action);
            // goAsync keeps the broadcast alive after onReceive returns while the category switch
            // runs on a pool thread.
            final BroadcastReceiver.PendingResult pendingResult = goAsync();
            CSThreadpoolExecutorHelper.getInstance().execute(new TaskRunner(task, 0, pendingResult));
        } else {
            // Everything else, including update and deletion broadcasts, goes to
            // AppWidgetProvider, which calls onUpdate, onDeleted and the other callbacks.
            super.onReceive(context, intent);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Arrays.toString(appWidgetIds);
        // All ids go to one task, which runs on the pool under a single goAsync result.
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        ListEventWidgetUpdateTask task = new ListEventWidgetUpdateTask(this, appWidgetIds, context, appWidgetManager);
        CSThreadpoolExecutorHelper.getInstance().execute(new TaskRunner(task, 0, pendingResult));
    }
}
