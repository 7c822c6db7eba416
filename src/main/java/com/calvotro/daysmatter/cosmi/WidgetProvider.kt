/*
 * Renders single-event home-screen widgets into RemoteViews and keeps each widget's settings in
 * shared preferences keyed by its widget id as a string. Broadcast callbacks, including the custom
 * "miui.appwidget.action.APPWIDGET_UPDATE" action, hand their work to runInBackground, which calls
 * goAsync and queues the task on a shared thread pool. Rendering goes through
 * WidgetRenderer.updateWidget: it reads the launcher's size options and the stored WidgetInfo, and
 * buildRemoteViews then picks a layout that applyFontBitmap and applyBackground style.
 * migrateWidgetIds copies stored settings from old widget ids to new ones and re-renders under the
 * new ids. The companion field dataProvider is shared by all widgets; onUpdate sets it,
 * buildRemoteViews creates it if it is null, and the text calls in buildRemoteViews depend on it
 * being set.
 */
package com.calvotro.daysmatter.cosmi

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.MODE_MULTI_PROCESS
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.TypedValue
import android.widget.RemoteViews

import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel
import com.calvotro.daysmatter.cosmi.models.MatterAppearanceConfig
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.WidgetInfo
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity
import com.google.gson.Gson

import io.realm.Realm

import java.io.File

/**
 * Base receiver for the single-event widget. The option, delete, receive and restore callbacks are
 * final, so subclasses can only change onEnabled, onDisabled and onUpdate.
 */
abstract class WidgetProvider : AppWidgetProvider() {
    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        // getBoolean returns false for a missing key, so an ordinary resize takes the else branch.
        // The id-change path runs only until "miuiIdChangedComplete" is true, and migrateWidgetIds
        // sets that flag on the bundle it pushes back.
        val isMiuiIdChanged = newOptions.getBoolean("miuiIdChanged")
        val isMiuiIdChangeComplete = newOptions.getBoolean("miuiIdChangedComplete")
        if (isMiuiIdChanged && !isMiuiIdChangeComplete) {
            val oldMiuiIds = newOptions.getIntArray("miuiOldIds")
            val newMiuiIds = newOptions.getIntArray("miuiNewIds")
            // Migration pairs oldMiuiIds[i] with newMiuiIds[i]. Missing, empty or unequal arrays
            // are dropped without any update.
            if (oldMiuiIds == null || newMiuiIds == null || oldMiuiIds.isEmpty() || newMiuiIds.isEmpty() || oldMiuiIds.size != newMiuiIds.size) {
                return
            }
            // The pairing work goes through runInBackground together with the original bundle, so
            // it runs off the receiver's main thread.
            runInBackground(
                WidgetOptionsUpdateTask(
                    this,
                    context,
                    oldMiuiIds,
                    newMiuiIds,
                    newOptions
                )
            )
        } else {
            // When isMiuiWidgetSupported is true, a plain option change is ignored completely:
            // super is not called and nothing is re-rendered.
            if (SystemCompat.isMiuiWidgetSupported(context))
                return
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
            // A resize changes the launcher's min and max sizes, so the widget is rebuilt to pick
            // up the new cell dimensions.
            val updateTask =
                WidgetUpdateTask(context, appWidgetManager, appWidgetId)
            runInBackground(updateTask)
        }
    }

    /**
     * Drops the stored WidgetInfo JSON for each deleted id from "PREFERENCE_NAME_WIDGET_INFO".
     */
    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (widgetId in appWidgetIds) {
            val idKey = widgetId.toString()
            // Each id gets its own editor, and apply() writes asynchronously.
            val editor =
                context.applicationContext.getSharedPreferences(
                    "PREFERENCE_NAME_WIDGET_INFO",
                    MODE_MULTI_PROCESS
                ).edit()
            editor.remove(idKey)
            editor.apply()
        }
        // One analytics event is logged per call, however many ids were deleted.
        AnalyticsLogger.logAppEventWithName("single_event_widget", "delete_widget", "delete")
    }

    override fun onDisabled(context: Context) {}

    override fun onEnabled(context: Context) {
        AnalyticsLogger.logAppEventWithName("single_event_widget", "add_widget", "add")
    }

    final override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action
        intent?.extras.toString()
        // The custom update action is turned directly into an onUpdate call. Any other action
        // falls through to AppWidgetProvider's normal dispatch.
        if ("miui.appwidget.action.APPWIDGET_UPDATE" == intent?.action) {
            context ?: return
            // This action carries its ids in EXTRA_APPWIDGET_IDS. A missing or empty array means
            // there is nothing to redraw.
            val appWidgetIds: IntArray? = intent?.getIntArrayExtra(EXTRA_APPWIDGET_IDS)
            if (appWidgetIds == null || appWidgetIds.isEmpty()) {
                return
            }
            val appWidgetManager = AppWidgetManager.getInstance(context)
            onUpdate(context, appWidgetManager, appWidgetIds)
        } else {
            // A null context or a null intent is dropped silently instead of reaching super.
            val ctx: Context = context ?: return
            val i: Intent = intent ?: return
            super.onReceive(ctx, i)
        }
    }

    /**
     * After a restore the launcher hands out new ids, so the stored settings have to follow them.
     * The migration is queued in the background.
     */
    final override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        val updateTask = WidgetIdMigrationTask(this, context, oldWidgetIds, newWidgetIds)
        runInBackground(updateTask)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        appWidgetIds.toString()
        // A fresh DateEventHelper replaces the shared one on each update before the task is
        // queued, so rendering uses a helper built from this context.
        dataProvider = DateEventHelper(context)
        runInBackground(SingleEventWidgetUpdateTask(appWidgetIds, this, context, appWidgetManager))
    }

    /**
     * goAsync keeps the broadcast pending after the callback returns. Its PendingResult, which may
     * be null, travels with the task into DeferredRunnable on the shared executor.
     */
    fun runInBackground(task: () -> Unit) {
        val pendingResult: BroadcastReceiver.PendingResult? = goAsync()
        CSThreadpoolExecutorHelper.getInstance()
            .execute(DeferredRunnable(task, 0, pendingResult))
    }

    /**
     * Stateless builder of widget views. Every method takes its context and models as parameters,
     * apart from the shared dataProvider.
     */
    object WidgetRenderer {
        fun buildRemoteViews(
            context: Context,
            widgetInfo: WidgetInfo,
            minWidth: Int,
            minHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            isMiuiPreview: Boolean,
        ): RemoteViews {
            // Covers rendering that happens before any onUpdate in this process.
            if (dataProvider == null) {
                dataProvider = DateEventHelper(context)
            }
            val configuration: Configuration = context.resources.configuration
            // In portrait the launcher's min width and max height describe the real cell, and in
            // landscape it is the max width and min height.
            val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val screenWidthDp = if (isPortrait) minWidth else maxWidth
            val screenHeightDp = if (isPortrait) maxHeight else minHeight
            // Default sizes in dp by widget size: size 1 gives 140x140, size 2 gives 200x150, and
            // any other size gives 200x200. Outside preview these are only minimums. For example,
            // a size 1 widget that reports 110 dp wide in portrait still renders at 140 dp.
            val size = widgetInfo.size
            var widthDp = if (size != 1) 200 else 140
            var heightDp = if (size != 1) if (size == 2) 150 else 200 else 140
            if (!isMiuiPreview) {
                widthDp = screenWidthDp.coerceAtLeast(widthDp)
                heightDp = screenHeightDp.coerceAtLeast(heightDp)
            }
            // These pixel sizes drive the bitmap cropping and the square padding in
            // applyBackground.
            val width = ViewHelper.dp2px(widthDp.toFloat())
            val height = ViewHelper.dp2px(heightDp.toFloat())
            // The default preferences hold the lock flag that is checked below.
            val activity = PreferenceManager.getDefaultSharedPreferences(context)
            // The finally block below closes this instance on every path.
            val realm: Realm = Realm.getDefaultInstance()
            try {
            // widgetBgExist reflects a local background record for the event, and it feeds the
            // fallback test below.
            val widgetBgExist: Boolean =
                RealmBackgroundImageModel.isLocalBackGroundImageModelExist(realm, widgetInfo.eventId)
            val dateCardItem: DateCardItem? = DateEventHelper.toDateCardItem(
                RealmDateContentModel.getUnTrashModelById(
                    realm,
                    widgetInfo.eventId
                )
            )
            var realmBackgroundImageModel: RealmBackgroundImageModel? =
                DateEventHelper.findBackgroundImage(widgetInfo.eventId)
            val realmBgPath = realmBackgroundImageModel?.path
            // Flat widgets without a usable background fall back to the bundled one
            if ((realmBgPath != null && !File(realmBgPath).exists()) || !widgetBgExist) {
                // The swap happens only for flat widgets. Non-flat widgets keep whatever model was
                // found, or null, because applyBackground does not use the image for them.
                if (widgetInfo.isFlat) {
                    var styleSheetModel: EventStyleSheetModel
                    if (realmBackgroundImageModel == null) {
                        realmBackgroundImageModel = RealmBackgroundImageModel()
                        styleSheetModel = EventStyleSheetModel()
                    } else {
                        styleSheetModel = realmBackgroundImageModel.getStyleSheetModel()
                    }
                    // textColor 0 makes applyBackground use white text and makes applyFontBitmap
                    // render the dark variant.
                    styleSheetModel.textColor = 0
                    realmBackgroundImageModel.setPath("assets://image/bg_widget_flat.png")
                    realmBackgroundImageModel.setStyleSheet(styleSheetModel)
                }
            }
            // With the lock preference on, no event data is shown, only the lock layout with a
            // detail click. Returning here still closes realm through the finally block.
            if (activity.getBoolean("PreferenceLockWidgetEnabled", false)) {
                val remoteViews = RemoteViews(context.packageName, R.layout.view_widget_lock)
                bindDetailClick(context, remoteViews, widgetInfo)
                return remoteViews
            }
            lateinit var remoteViews: RemoteViews
            // When no card comes back for the event id, the widget shows a placeholder, and
            // tapping it opens the configure activity for this widget id.
            if (dateCardItem == null) {
                remoteViews = RemoteViews(context.packageName, R.layout.view_widget_bg)
                val bitmap: Bitmap? =
                    UniversalImageLoaderFacade.getInstance().load("assets://image/bg_widget_flat.png", null, null)
                if (bitmap != null) {
                    val isMiuiSupported = SystemCompat.isMiuiWidgetSupported(context)
                    val couldSupportXiaomiNewApi33 = SystemCompat.supportsMagicApi33()
                    // On these systems the full asset bitmap is set as it is. Otherwise it is
                    // cropped to the pixel size computed above.
                    if (isMiuiSupported || couldSupportXiaomiNewApi33) {
                        remoteViews.setImageViewBitmap(R.id.iv_widget_bg_flat, bitmap)
                    } else {
                        val bitmapWidth = bitmap.width
                        val bitmapHeight = bitmap.height
                        val cropBitmap = BitmapCropper.crop(bitmap, context, width.toFloat(), height.toFloat())
                        remoteViews.setImageViewBitmap(R.id.iv_widget_bg_flat, cropBitmap)
                    }
                }
                Intent(context, SingleEventWidgetConfigureActivity::class.java).let { intent ->
                    intent.putExtras(
                        Bundle().also { it.putInt(EXTRA_APPWIDGET_ID, widgetInfo.id) }
                    )
                    // The widget id is used as the request code, so each widget gets its own
                    // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras in place.
                    remoteViews.setOnClickPendingIntent(
                        R.id.layout_widget_default_config,
                        PendingIntent.getActivity(
                            context,
                            widgetInfo.id,
                            intent,
                            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
                        )
                    )
                }
                widgetInfo.id
            } else if (widgetInfo.size == 1) {
                // Size 1 widgets use the small layout and show the due text from formatDueText.
                // Larger widgets use formatDateText.
                remoteViews = RemoteViews(context.packageName, R.layout.view_widget_small)
                val daysText = dateCardItem.days.toString()
                remoteViews.setTextViewText(R.id.tv_days, daysText)
                remoteViews.setTextViewText(
                    R.id.title,
                    DateCardHelper.getCardDisplayTitle(dateCardItem, dataProvider!!.appContext)
                )
                remoteViews.setTextViewText(
                    R.id.diff_days,
                    dataProvider!!.formatDueText(dateCardItem)
                )
                remoteViews.setInt(android.R.id.background, "setBackgroundColor", Color.TRANSPARENT)
                // The font size comes from the character count: "12" gives 50, "1234" and "12345"
                // give 40, and "123456" gives 35.
                val dayFontSize = when(daysText.length) {
                    4, 5 -> 40
                    else -> if(daysText.length > 5) 35 else 50
                }
                remoteViews.setTextViewTextSize(R.id.tv_days, TypedValue.COMPLEX_UNIT_DIP, dayFontSize.toFloat())
                if (isMiuiPreview) {
                    // In preview the day text is padded into a centred square. For width 420 px
                    // and height 300 px, that is 60 px on each side and 0 px top and bottom.
                    val paddingHorizontal = (width - height).coerceAtLeast(0) / 2
                    val paddingVertical = (height - width).coerceAtLeast(0) / 2
                    remoteViews.setViewPadding(
                        R.id.tv_days,
                        paddingHorizontal,
                        paddingVertical,
                        paddingHorizontal,
                        paddingVertical
                    )
                }
                // The font bitmap is applied first because it decides whether tv_days or
                // iv_days_font is visible. applyBackground then sets text colours and padding.
                applyFontBitmap(context, remoteViews, realmBackgroundImageModel, dateCardItem.days, widgetInfo.size)
                applyBackground(context, remoteViews, widgetInfo, dateCardItem, realmBackgroundImageModel, width.toFloat(), height.toFloat(), isMiuiPreview)
                if (!isMiuiPreview) {
                    bindDetailClick(context, remoteViews, widgetInfo)
                }
            } else {
                // Every size other than 1 uses the default layout.
                remoteViews = if (widgetInfo.isFlat) RemoteViews(context.packageName, R.layout.view_widget_default)
                else RemoteViews(context.packageName, R.layout.view_widget_default)
                val daysText = dateCardItem.days.toString()
                remoteViews.setTextViewText(R.id.tv_days, daysText)
                remoteViews.setTextViewText(
                    R.id.title,
                    DateCardHelper.getCardDisplayTitle(dateCardItem, dataProvider!!.appContext)
                )
                remoteViews.setTextViewText(R.id.diff_days, dataProvider!!.formatDateText(dateCardItem))
                remoteViews.setInt(android.R.id.background, "setBackgroundColor", Color.TRANSPARENT)
                // Longer counts shrink on narrow widgets. Length 5 at 200 dp gives 70. Length 6
                // gives 60 at 200 dp and 65 at 250 dp. Lengths of 4 or less give 75.
                val dayFontSize = when(val length = daysText.length) {
                    5 -> if (widthDp < 220) 70 else 75
                    else -> if(length >= 6) { if(widthDp < 220) 60 else if (widthDp < 300) 65 else 75 }
                            else 75
                }
                remoteViews.setTextViewTextSize(R.id.tv_days, TypedValue.COMPLEX_UNIT_DIP, dayFontSize.toFloat())
                applyFontBitmap(context, remoteViews, realmBackgroundImageModel, dateCardItem.days, widgetInfo.size)
                applyBackground(context, remoteViews, widgetInfo, dateCardItem, realmBackgroundImageModel, width.toFloat(), height.toFloat(), isMiuiPreview)
                if (!isMiuiPreview) {
                    bindDetailClick(context, remoteViews, widgetInfo)
                }
            }
            return remoteViews
            } finally {
                realm.close()
            }
        }

        /**
         * Renders one widget and pushes the result to the launcher. It is the entry point used
         * after migration and by the update tasks.
         */
        @JvmStatic
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
            val appWidgetOptions: Bundle = appWidgetManager.getAppWidgetOptions(widgetId)
            // These keys are the string values of AppWidgetManager's OPTION_APPWIDGET_* constants.
            // A missing key reads as 0, which leaves only the dp floors in buildRemoteViews.
            val minWidth: Int = appWidgetOptions.getInt("appWidgetMinWidth")
            val minHeight: Int = appWidgetOptions.getInt("appWidgetMinHeight")
            val maxWidth: Int = appWidgetOptions.getInt("appWidgetMaxWidth")
            val maxHeight: Int = appWidgetOptions.getInt("appWidgetMaxHeight")
            val loadWidgetInfo: WidgetInfo = loadWidgetInfo(context, widgetId)
            // Widgets whose stored WidgetInfo has no event id fall back to the id kept under the
            // widget id in "PreferenceWidgetSingle".
            if (loadWidgetInfo.eventId == null) {
                val idKey = widgetId.toString()
                val prefs =
                    context.applicationContext.getSharedPreferences(
                        "PreferenceWidgetSingle",
                        MODE_MULTI_PROCESS
                    )
                var savedDue: String? = null
                try {
                    savedDue = prefs.getString(idKey, null)
                } catch (e: ClassCastException) {
                    // The event id may have been stored as an int
                    val errTimes = prefs.getInt(idKey, 0)
                    // A stored int of 0 is treated as having no event id.
                    if (errTimes != 0) {
                        savedDue = errTimes.toString()
                    }
                }
                if (savedDue != null) {
                    loadWidgetInfo.eventId = savedDue
                }
            }
            // A RuntimeException thrown while building or pushing the views leaves the widget
            // showing its previous content.
            try {
                appWidgetManager.updateAppWidget(
                    widgetId,
                    buildRemoteViews(
                        context,
                        loadWidgetInfo,
                        minWidth,
                        minHeight,
                        maxWidth,
                        maxHeight,
                        false
                    )
                )
            } catch (e: RuntimeException) {
            }
        }

        /**
         * Points the root container at DetailActivity for this widget's event. It uses the same
         * view id as the configure click, so whichever is bound last wins.
         */
        fun bindDetailClick(
            context: Context,
            remoteViews: RemoteViews,
            widgetInfo: WidgetInfo,
        ) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.flags = FLAG_ACTIVITY_CLEAR_TOP
            val bundle = Bundle()
            bundle.putInt("EventPosition", 0)
            bundle.putString("EventId", widgetInfo.eventId)
            bundle.putInt("IntentFrom", 1)
            intent.putExtras(bundle)
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this widget's request code,
            // so a changed EventId takes effect.
            remoteViews.setOnClickPendingIntent(
                R.id.layout_widget_default_config,
                PendingIntent.getActivity(
                    context,
                    widgetInfo.id,
                    intent,
                    FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE
                )
            )
        }

        /**
         * Reads the widget's JSON from "PREFERENCE_NAME_WIDGET_INFO". If nothing is stored, it
         * returns a new WidgetInfo with size 1, so the small-size floors apply.
         */
        fun loadWidgetInfo(context: Context, widgetId: Int): WidgetInfo {
            val idKey = widgetId.toString()
            val prefs = context.applicationContext.getSharedPreferences(
                "PREFERENCE_NAME_WIDGET_INFO",
                MODE_MULTI_PROCESS
            )
            val value = prefs.getString(idKey, null)
            val wi =
                if (value == null) WidgetInfo(widgetId, size = 1)
                else Gson().fromJson(value, WidgetInfo::class.java)
            wi.toString()
            return wi
        }

        /**
         * Styles the container for a non-flat or a flat widget. For flat widgets it loads, places
         * and tints the background image and picks the text colour.
         */
        fun applyBackground(
            context: Context,
            remoteViews: RemoteViews,
            widgetInfo: WidgetInfo,
            dateCardItem: DateCardItem,
            realmBackgroundImageModel: RealmBackgroundImageModel?,
            width: Float,
            height: Float,
            isMiuiPreview: Boolean,
        ) {
            var width = width
            var height = height
            // && binds tighter than ||, so this block runs for every non-flat widget, and for flat
            // ones only when native support and preview are both off.
            if (!SystemCompat.isMiuiWidgetSupported(context) && !isMiuiPreview || !widgetInfo.isFlat) {
                val horizontalPadding: Int
                val verticalPadding: Int
                // Padding centres a square inside the rectangle. For 420x300 px the horizontal
                // padding is 60 and the vertical padding is 0.
                if (width > height) {
                    horizontalPadding = ((width - height) / 2).toInt()
                    verticalPadding = 0
                } else {
                    verticalPadding = ((height - width) / 2).toInt()
                    horizontalPadding = 0
                }
                // Small widgets are drawn as a centred square
                if (widgetInfo.size == 1) {
                    if (width > height) {
                        width = height
                    }
                    if (!isMiuiPreview) {
                        remoteViews.setViewPadding(
                            android.R.id.background,
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding
                        )
                    }
                    // For size 1 both sides end as the shorter one, for example 300x300, so the
                    // flat crop below is square.
                    height = width
                }
            }
            val imageLoader = UniversalImageLoaderFacade.getInstance()
            // A non-flat widget hides both image views and draws its look from resources: a
            // container drawable, resource text colours and a title header chosen by the card's
            // colour id and whether it is out of date.
            if (!widgetInfo.isFlat) {
                remoteViews.setViewVisibility(
                    R.id.iv_widget_bg,
                    android.view.View.GONE
                )
                remoteViews.setViewVisibility(
                    R.id.iv_widget_bg_flat,
                    android.view.View.GONE
                )
                remoteViews.setInt(
                    R.id.layout_widget_default_config,
                    "setBackgroundResource",
                    R.drawable.bg_widget_container_bg_flat
                )
                remoteViews.setTextColor(R.id.tv_days, ResourceColorResolver.resolveColor(context, R.color.colorWidgetMainText))
                remoteViews.setTextColor(R.id.title, ResourceColorResolver.resolveColor(context, R.color.colorWidgetSubTitleText))
                remoteViews.setTextColor(R.id.diff_days, ResourceColorResolver.resolveColor(context, R.color.colorWidgetSubContentText))
                val matterAppearanceConfig: MatterAppearanceConfig? =
                    AppearanceDrawables.configModel
                val widgetHeaderResId: Int =
                    AppearanceDrawables.getWidgetHeaderResId(
                        dateCardItem.colorId, dateCardItem.isOutOfDate()
                    )
                remoteViews.setInt(R.id.title, "setBackgroundResource", widgetHeaderResId)
                // The title gets a negative top padding of 5 dp, converted to pixels, in this
                // layout.
                remoteViews.setViewPadding(
                    R.id.title,
                    ViewHelper.dp2px(8f),
                    ViewHelper.dp2px(-5f),
                    ViewHelper.dp2px(8f),
                    0
                )
                remoteViews.setViewPadding(R.id.tv_days, 0, 0, 0, 0)
            } else {
                var realmBackgroundBitmap: Bitmap? = null
                val realmPath: String? = realmBackgroundImageModel?.path
                if (realmBackgroundImageModel != null && realmPath != null) {
                    val file = File(realmPath)
                    val fileUri = Uri.fromFile(file).toString()
                    val imagePath = if (!file.exists()) realmPath else fileUri
                    remoteViews.setViewVisibility(R.id.iv_widget_bg_flat, android.view.View.VISIBLE)
                    realmBackgroundBitmap = imageLoader.load(imagePath, null, null)
                }
                // If no bitmap loads, the text colours, backgrounds and paddings from the layout
                // stay as they are.
                if (realmBackgroundBitmap != null) {
                    val isMiuiNativeRendering = SystemCompat.isMiuiWidgetSupported(context)
                    val supportsMagicApi33 = SystemCompat.supportsMagicApi33()
                    val isNewApi33Supported: Boolean =
                        supportsMagicApi33 && widgetInfo.isFlat
                    // Here the whole bitmap goes into iv_widget_bg without cropping. With a
                    // backgroundAlpha of 50 the image alpha is 127.
                    if ((isMiuiNativeRendering && widgetInfo.isFlat && !isMiuiPreview)
                        || isNewApi33Supported)
                    {
                        remoteViews.setViewVisibility(R.id.iv_widget_bg_flat, android.view.View.GONE)
                        remoteViews.setViewVisibility(R.id.iv_widget_bg, android.view.View.VISIBLE)
                        remoteViews.setImageViewBitmap(
                            R.id.iv_widget_bg,
                            realmBackgroundBitmap
                        )
                        // Alpha is stored as a percentage
                        remoteViews.setInt(
                            R.id.iv_widget_bg,
                            "setImageAlpha",
                            (widgetInfo.backgroundAlpha * 2.55).toInt()
                        )
                    } else {
                        remoteViews.setViewVisibility(R.id.iv_widget_bg, android.view.View.GONE)
                        remoteViews.setViewVisibility(R.id.iv_widget_bg_flat, android.view.View.VISIBLE)
                        // With a zero width or height no crop is made, and iv_widget_bg_flat stays
                        // visible without a new bitmap.
                        if (width > 0.0f && height > 0.0f) {
                            val originBitmapWidth = realmBackgroundBitmap.width
                            val originBitmapHeight = realmBackgroundBitmap.height
                            val cropped =
                                BitmapCropper.crop(realmBackgroundBitmap, context, width, height)
                            remoteViews.setImageViewBitmap(R.id.iv_widget_bg_flat, cropped)
                            remoteViews.setInt(
                                R.id.iv_widget_bg_flat,
                                "setImageAlpha",
                                (widgetInfo.backgroundAlpha * 2.55).toInt()
                            )
                        }
                    }
                    remoteViews.setInt(R.id.layout_widget_default_config, "setBackgroundColor", Color.TRANSPARENT)
                    remoteViews.setInt(R.id.title, "setBackgroundColor", Color.TRANSPARENT)
                    remoteViews.setInt(R.id.diff_days, "setBackgroundColor", Color.TRANSPARENT)
                    remoteViews.setViewVisibility(R.id.bg_shadow, android.view.View.INVISIBLE)
                    val eventStyleSheetModel =
                        realmBackgroundImageModel?.getStyleSheetModel()
                    // textColor 0 means white text and 1 means black text. Any other value, or a
                    // missing style sheet, keeps the layout's colours.
                    when (eventStyleSheetModel?.textColor) {
                        0 -> {
                            remoteViews.setInt(R.id.tv_days, "setTextColor", Color.WHITE)
                            remoteViews.setInt(R.id.title, "setTextColor", Color.WHITE)
                            remoteViews.setInt(R.id.diff_days, "setTextColor", Color.WHITE)
                        }
                        1 -> {
                            remoteViews.setInt(R.id.tv_days, "setTextColor", Color.BLACK)
                            remoteViews.setInt(R.id.title, "setTextColor", Color.BLACK)
                            remoteViews.setInt(R.id.diff_days, "setTextColor", Color.BLACK)
                        }
                    }
                    remoteViews.setViewPadding(
                        R.id.title,
                        ViewHelper.dp2px(8f),
                        ViewHelper.dp2px(10f),
                        ViewHelper.dp2px(8f),
                        0
                    )
                    remoteViews.setViewPadding(R.id.tv_days, 0, 0, 0, ViewHelper.dp2px(10f))
                }
            }
        }

        /**
         * Draws the day count with the style sheet's image font into iv_days_font and hides
         * tv_days. If there is no model or no drawable, tv_days is shown instead.
         */
        fun applyFontBitmap(
            context: Context,
            remoteViews: RemoteViews,
            bgModel: RealmBackgroundImageModel?,
            days: Int,
            csSize: Int
        ) {
            remoteViews.setViewVisibility(R.id.iv_days_font, android.view.View.GONE)
            if (bgModel == null) {
                remoteViews.setViewVisibility(R.id.tv_days, android.view.View.VISIBLE)
                return
            }
            // If the style sheet is null, it returns with tv_days keeping whatever visibility the
            // layout gave it.
            val styleSheet = bgModel.getStyleSheetModel() ?: return
            val dark = styleSheet.textColor == 0
            val fontId = styleSheet.fontId ?: "fontA"
            val drawable =
                ImageFontHelper.buildFontRender(context, fontId, days, dark, false, true)
            if (drawable == null) {
                remoteViews.setViewVisibility(R.id.tv_days, android.view.View.VISIBLE)
                return
            }
            // For csSize 1 the bitmap is 60 dp tall and twice that wide. For other sizes it is 80
            // dp by 160 dp.
            val size = ViewHelper.dp2px(if (csSize == 1) 60F else 80F)
            val bitmap = Bitmap.createBitmap(size * 2, size, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).run {
                // Inside run the receiver is the Canvas, so width and height are the bitmap's
                // pixel dimensions.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(this)
            }
            remoteViews.setViewVisibility(R.id.iv_days_font, android.view.View.VISIBLE)
            remoteViews.setImageViewBitmap(R.id.iv_days_font, bitmap)
            remoteViews.setViewVisibility(R.id.tv_days, android.view.View.GONE)
            val width = bitmap.width
            val height = bitmap.height
        }
    }

    companion object {
        /**
         * Shared by every widget rendered in this process and replaced on each onUpdate.
         */
        @JvmField
        var dataProvider: DateEventHelper? = null

        /**
         * Copies each widget's legacy event id and saved WidgetInfo JSON from its old id key to its
         * paired new id key. The old key is left in place. putString with null removes the new key.
         */
        @JvmStatic
        fun migrateWidgetIds(
            context: Context,
            oldWidgetIds: IntArray,
            newWidgetIds: IntArray,
            newOptions: Bundle?,
        ) {
            // Old and new ids are paired by index, so newWidgetIds must be at least as long as
            // oldWidgetIds or indexing throws.
            for (i in oldWidgetIds.indices) {
                val oldId: Int = oldWidgetIds[i]
                val newId: Int = newWidgetIds[i]
                val idKey = oldId.toString()

                var savedDue: String?
                var prefs = context.applicationContext.getSharedPreferences(
                    "PreferenceWidgetSingle",
                    MODE_MULTI_PROCESS
                )
                try {
                    savedDue = prefs.getString(idKey, null)
                } catch (e: ClassCastException) {
                    // The event id may have been stored as an int
                    val errTimes = prefs.getInt(idKey, 0)
                    // A stored 0 becomes null, and that null removes the new key below.
                    savedDue = if (errTimes != 0) errTimes.toString() else null
                }

                val newIdKey = newId.toString()
                prefs = context.applicationContext.getSharedPreferences(
                    "PreferenceWidgetSingle",
                    MODE_MULTI_PROCESS
                )
                var editor = prefs.edit()
                editor.putString(newIdKey, savedDue)
                editor.apply()
                val infoPrefs = context.applicationContext.getSharedPreferences(
                    "PREFERENCE_NAME_WIDGET_INFO",
                    MODE_MULTI_PROCESS
                )
                val savedInfo = infoPrefs.getString(idKey, null)
                if (savedInfo != null) {
                    val info = Gson().fromJson(savedInfo, WidgetInfo::class.java)
                    // The copied JSON is rewritten with the new id, because the id later serves as
                    // the request code for the widget's PendingIntents.
                    info.id = newId
                    infoPrefs.edit().putString(newIdKey, Gson().toJson(info)).apply()
                }
                // Marking the bundle complete makes the next options callback with this bundle
                // skip migration.
                if (newOptions != null) {
                    newOptions.putBoolean("miuiIdChangedComplete", true)
                    AppWidgetManager.getInstance(context).updateAppWidgetOptions(newId, newOptions)
                }
                val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                // Each new id is re-rendered right away. apply() has already updated the in-memory
                // preferences that updateWidget reads.
                WidgetRenderer.updateWidget(context, appWidgetManager, newId)
            }
        }
    }
}
