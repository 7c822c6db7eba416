/*
 * Supplies the rows of a list-style home screen app widget. The service builds a fresh factory for
 * each bind request, and the factory reads the widget id and its display options from the intent
 * once, at construction. Each onDataSetChanged resolves the category from the stored widget info,
 * with a legacy migration as a fallback. It then loads that category's cards, can move a top item
 * to the front, and can cap the row count by widget size, always leaving items non-null. getCount
 * and getViewAt then read that list, and each row carries a fill-in intent holding its event id.
 */
package com.calvotro.daysmatter.cosmi.ui.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calvotro.daysmatter.cosmi.AbstractWidgetProvider
import com.calvotro.daysmatter.cosmi.AppearanceDrawables
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.OnTopSelector
import com.calvotro.daysmatter.cosmi.MatterIconCodec
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.SystemCompat
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.WidgetInfo
import com.calvotro.daysmatter.cosmi.ui.widget.ListEventWidget

class NewWidgetRemoteViewService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = WidgetRemoteViewsFactory(applicationContext, intent)

    class WidgetRemoteViewsFactory(
        private val context: Context,
        intent: Intent
    ) : RemoteViewsService.RemoteViewsFactory {

        private val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        private val displayOnTopFirst = intent.getBooleanExtra("EXTRA_WIDGET_DISPLAY_ON_TOP_FIRST", false)
        private val displayChild = intent.getBooleanExtra("EXTRA_WIDGET_DISPLAY_CHILD", false)
        private val height = intent.getIntExtra("EXTRA_WIDGET_HEIGHT", 0)
        // Null until the first onDataSetChanged; getCount reports 0 in that state.
        private var items: ArrayList<DateCardItem>? = null
        private var categoryId: String? = null
        private var widgetInfo: WidgetInfo? = null


        override fun onCreate() {
        }

        // The host calls this on first bind and on each data-changed notification, and it may do
        // slow work synchronously here.
        override fun onDataSetChanged() {
            val sp = ListEventWidget.getPreferences(context)
            val key = appWidgetId.toString()
            // A ClassCastException means the entry stored under this widget id is in the older
            // format. The migration's return value then becomes categoryId, while widgetInfo keeps
            // its previous value (null on a first load), so the size cap and row colours below
            // fall back to their defaults.
            categoryId = try {
                val widgetInfo = AbstractWidgetProvider.WidgetHelper.loadWidgetInfo(context, appWidgetId)
                this.widgetInfo = widgetInfo
                widgetInfo.categoryId
            } catch (e: ClassCastException) {
                ListEventWidget.migrateLegacyEntry(key, sp, sp.edit())
            }
            if (categoryId != null) {
                // The repository result may be null; it is copied into an ArrayList so the
                // removal, insert and trim below can mutate it.
                items = EventRepository.getInstance(context).getDateCards(categoryId as String, displayChild)?.let { ArrayList(it) }

                if (displayOnTopFirst) {
                    // Items flagged by OnTopSelector are dropped, then
                    // DateEventHelper.getTopItem(), if present, is put at index 0.
                    items?.removeIf { OnTopSelector().invoke(it) as Boolean }
                    val item = DateEventHelper.getTopItem()
                    if (item != null) items?.add(0, item)
                }
                if (SystemCompat.isMiuiWidgetSupported(context)) {
                    // Size 1 allows 3 rows, size 2 allows 6, and any other size or a null
                    // widgetInfo allows 16. For example, a size-2 widget with 10 cards shows the
                    // first 6.
                    val count = when(widgetInfo?.size) {
                        1 -> 3
                        2 -> 6
                        else -> 16
                    }
                    items = items?.take(count)?.let { ArrayList(it) }
                }
            }
            // Without a category the old list is replaced by an empty one, so stale rows from an
            // earlier refresh are not shown.
            if (categoryId == null || items == null) {
                items = ArrayList()
            }

        }

        override fun onDestroy() {
            items?.clear()
        }

        override fun getCount(): Int = items?.size ?: 0

        override fun getViewAt(position: Int): RemoteViews {

            // A position at or past the end of the list yields a blank row instead of an
            // exception.
            if (items == null || position >= items!!.size) return RemoteViews(context.packageName, R.layout.widget_blank_item)

            // This also catches a negative position and returns a blank row for it.
            val item = try {
                items!![position]
            } catch (e: Exception) { null }
            if (item == null) {
                return RemoteViews(context.packageName, R.layout.widget_blank_item)
            }
            val colorId = item.colorId

            return RemoteViews(context.packageName, R.layout.item_widget_2).apply {
                setTextViewText(R.id.texts, item.title)
                widgetInfo?.let {
                    setTextColor(R.id.texts, it.getTextColor(context))
                    // RemoteViews invokes setBackgroundResource on item_layout with the widget's
                    // cell background resource.
                    setInt(R.id.item_layout, "setBackgroundResource", it.cellBackgroundRes)
                }

                val days = item.days
                setTextViewText(R.id.title, days.toString())
                // Day counts of five or more digits drop from 18dp to 14dp; for example, 12345
                // gets 14dp and 9999 gets 18dp.
                if (days > 9999) {
                    setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_DIP, 14F)
                } else {
                    setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_DIP, 18F)
                }
                val drawable = AppearanceDrawables.createTintedIcon(context, colorId, item.isOutOfDate())
                setImageViewBitmap(R.id.sub_title, drawable)
                val iconId = item.iconId
                if (iconId != null) {
                    val url = MatterIconCodec.buildIconUrl(iconId)
                    // A null URL or a null bitmap hides the icon view, so nothing is shown in its
                    // place.
                    val bitmap = url?.run { UniversalImageLoaderFacade.getInstance().loadBitmap(this, null, null) }
                    if (bitmap == null) {
                        setViewVisibility(R.id.icon, View.GONE)
                    } else {
                        setViewVisibility(R.id.icon, View.VISIBLE)
                        setImageViewBitmap(R.id.icon, bitmap)
                    }
                } else {
                    setViewVisibility(R.id.icon, View.GONE)
                }

                // The host merges these extras into the widget's click template when the row is
                // tapped.
                val intent = Intent()
                intent.putExtra("EventId", item.eventId)
                intent.putExtra("IntentFrom", 1)
                setOnClickFillInIntent(R.id.item_layout, intent)
            }
        }

        // Returning null lets the host show its default loading view.
        override fun getLoadingView() = null
        override fun getViewTypeCount() = 2
        override fun getItemId(position: Int) = position.toLong()
        override fun hasStableIds() = false
    }
}
