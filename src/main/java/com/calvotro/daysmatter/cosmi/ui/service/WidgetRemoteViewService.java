/*
 * Supplies the rows of a home-screen list widget. onGetViewFactory creates one WidgetViewsFactory
 * per request and copies the widget id and a style flag from the intent into its public fields.
 * The host then calls onDataSetChanged, which looks up the widget's group id in preferences and
 * loads that group's date cards into items. getCount and getViewAt read only that list. Each row
 * is a RemoteViews built from one card: a title, a day count sized by its magnitude and by locale,
 * two gradient bitmaps, and a click fill-in intent carrying the event id.
 */
package com.calvotro.daysmatter.cosmi.ui.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.calvotro.daysmatter.R;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.AppearanceDrawables;
import com.calvotro.daysmatter.cosmi.DateCardHelper;
import com.calvotro.daysmatter.cosmi.DrawableUtils;
import com.calvotro.daysmatter.cosmi.EventRepository;
import com.calvotro.daysmatter.cosmi.models.BarGradient;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.widget.ListEventWidget;

import java.util.ArrayList;
import java.util.List;

public class WidgetRemoteViewService extends RemoteViewsService {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context context = getApplicationContext();
        WidgetViewsFactory widgetViewsFactory = new WidgetViewsFactory();
        widgetViewsFactory.context = context;
        // The id's string form becomes the preference key in onDataSetChanged. Without the extra,
        // the invalid-id constant is used as that key.
        widgetViewsFactory.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // A style of 1 selects the big-row layout in getViewAt. Any other value, including the
        // default 0, gets the regular row layout.
        widgetViewsFactory.widgetStyle = intent.getIntExtra("EXTRA_WIDGET_STYLE", 0);
        return widgetViewsFactory;
    }

    public static final class WidgetViewsFactory implements RemoteViewsFactory {
        /**
         * Null until onDataSetChanged first runs; getCount and getViewAt treat null as an empty
         * list.
         */
        public ArrayList<DateCardItem> items;
        public Context context;
        public int appWidgetId;
        /**
         * Recomputed on each onDataSetChanged. When it comes back null, items is not reloaded and
         * keeps whatever the previous load left in it.
         */
        public String groupId;
        public int widgetStyle;

        @Override
        public void onCreate() {
            // Nothing to do
        }

        @Override
        public void onDataSetChanged() {
            final Context context = this.context;
            SharedPreferences sp = ListEventWidget.getPreferences(context);
            String key = String.valueOf(appWidgetId);
            // The entry under the widget id is read as a string. A ClassCastException means the
            // key holds another type, so migrateLegacyEntry converts it and returns the group id
            // from it.
            try {
                groupId = sp.getString(key, null);
            } catch (ClassCastException ignored) {//For Compatible
                SharedPreferences.Editor e = sp.edit();
                groupId = ListEventWidget.migrateLegacyEntry(key, sp, e);
            }
            if (groupId != null) {
                List<DateCardItem> cards = EventRepository.getInstance(context)
                        .getDateCards(groupId, false);
                // A null result from the repository becomes an empty list. Otherwise the cards are
                // copied into a new ArrayList, so later changes to the repository's list do not
                // alter the rows.
                items = cards == null ? new ArrayList<DateCardItem>() : new ArrayList<>(cards);
            }
            if (items == null) {
                items = new ArrayList<>();
            }
            // Calls each card's title and day getters here and discards the values, so whatever
            // they compute runs during the load rather than while rows are built.
            for (DateCardItem item : items) {
                item.getTitle();
                item.getDays();
            }
        }

        @Override
        public void onDestroy() {
            // The host can destroy the factory before any load has happened, so the list may still
            // be null here.
            if (items == null) {
                return;
            }
            items.clear();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            final List<DateCardItem> widgetItems = items;
            final Context context = this.context;
            RemoteViews rv;
            // Make sure we are with in the bounds of the data
            if (widgetItems != null && position < widgetItems.size()) {
                DateCardItem item = null;
                try {
                    item = widgetItems.get(position);
                } catch (Exception ignored) {

                }
                if (item == null) {
                    rv = new RemoteViews(context.getPackageName(), R.layout.item_status_list_widget);
                    return rv;
                }
                Bitmap drawable;
                String title;
                String colorId = item.getColorId();
                if (widgetStyle != 1) {
                    rv = new RemoteViews(context.getPackageName(),
                            R.layout.item_list_widget);
                    boolean isOutOfDate = item.getIsOutOfDate();
                    // The bitmap is as tall as the small card height minus 8 dp. For example, a 72
                    // px dimension on a density-1 screen gives 64 px.
                    float height = context.getResources().getDimension(R.dimen.card_height_small) - ViewHelper.dp2px(8);
                    BarGradient lightGradient = AppearanceDrawables.INSTANCE.findConfigById(colorId, isOutOfDate).getStage().getFlat()
                            .getBar().getLight_gradient();
                    // The all-zero radius array gives square corners. The regular row uses the
                    // light gradient at 64 dp wide.
                    drawable = DrawableUtils.INSTANCE.drawableToBitmap(AppearanceDrawables.INSTANCE.createStateDrawable(new float[]{0, 0, 0, 0, 0, 0, 0, 0},
                                    lightGradient.getNormal(), lightGradient.getHighlight()),
                            ViewHelper.dp2px(64),
                            (int) height
                    );
                    // Only the regular row uses the helper's display title; the big row below
                    // shows the card's raw title.
                    title = DateCardHelper.Companion.getCardDisplayTitle(item,context);
                } else {
                    rv = new RemoteViews(context.getPackageName(),
                            R.layout.item_big_list_widget);
                    boolean isOutOfDate = item.getIsOutOfDate();
                    float radius = context.getResources().getDimension(2131165876);
                    float height = context.getResources().getDimension(R.dimen.card_height_small) - ViewHelper.dp2px(8);
                    BarGradient darkGradient = AppearanceDrawables.INSTANCE.findConfigById(colorId, isOutOfDate).getStage().getFlat()
                            .getBar().getDark_gradient();
                    // Only the middle four entries carry the radius here, unlike the all-zero
                    // array in the regular branch. The big row uses the dark gradient at 48 dp
                    // wide.
                    drawable = DrawableUtils.INSTANCE.drawableToBitmap(AppearanceDrawables.INSTANCE.createStateDrawable(new float[]{0, 0, radius, radius, radius, radius, 0, 0},
                                    darkGradient.getNormal(), darkGradient.getHighlight()),
                            ViewHelper.dp2px(48),
                            (int) height
                    );
                    title = item.getTitle();
                }

                rv.setTextViewText(R.id.cardview_item_title, title);
                int days = item.getDays();
                rv.setTextViewText(R.id.cardview_item_days, String.valueOf(days));
                // Counts above 9999 (for example 10000) drop to 14sp to fit five or more digits;
                // 9999 and below use 18sp.
                if (days > 9999) {
                    rv.setTextViewTextSize(R.id.cardview_item_days, TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    rv.setTextViewTextSize(R.id.cardview_item_days, TypedValue.COMPLEX_UNIT_SP, 18);
                }
                // The unit label's size depends only on the locale check: 17dp when it returns
                // true, 12dp otherwise.
                if (DateCardHelper.Companion.isChineseLocale(context)) {
                    rv.setTextViewTextSize(R.id.cardview_item_days_unit, TypedValue.COMPLEX_UNIT_DIP, 17);
                } else {
                    rv.setTextViewTextSize(R.id.cardview_item_days_unit, TypedValue.COMPLEX_UNIT_DIP, 12);

                }
                rv.setImageViewBitmap(R.id.starImageView, drawable);
                // This second bitmap is built for both styles from the dark gradient, 34 dp wide,
                // and goes into starHintImage.
                boolean isOutOfDate = item.getIsOutOfDate();
                float starHeight = context.getResources().getDimension(R.dimen.card_height_small) - ViewHelper.dp2px(8);
                float starRadius = context.getResources().getDimension(2131165876);
                BarGradient starGradient = AppearanceDrawables.INSTANCE.findConfigById(colorId, isOutOfDate).getStage().getFlat()
                        .getBar().getDark_gradient();
                Bitmap bitmapStar = DrawableUtils.INSTANCE.drawableToBitmap(AppearanceDrawables.INSTANCE.createStateDrawable(new float[]{0, 0, starRadius, starRadius, starRadius, starRadius, 0, 0},
                                starGradient.getNormal(), starGradient.getHighlight()),
                        ViewHelper.dp2px(34)
                        , (int) starHeight
                );
                rv.setImageViewBitmap(R.id.starHintImage, bitmapStar);


                // These extras are merged into the click template that the widget sets on its
                // list, so a tap delivers this row's event id.
                final Intent fillInIntent = new Intent();
                fillInIntent.putExtra("EventId", item.getEventId());
                fillInIntent.putExtra("IntentFrom", 1);
                rv.setOnClickFillInIntent(R.id.widget_item_root, fillInIntent);
                return rv;
            } else {
                rv = new RemoteViews(context.getPackageName(), R.layout.item_status_list_widget);

            }
            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // widgetStyle is fixed for each factory, so getViewAt returns at most two layouts: the
            // status layout and one of the two card layouts.
            return 2;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions and hasStableIds is false, so the host does not reuse rows
            // across reloads.
            return (long) position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

}
