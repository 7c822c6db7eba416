/*
 * Builds and refreshes a home-screen widget that shows one saved event's day count. updateWidget
 * reads the widget's size options and calls buildViews. buildViews looks up the event id stored
 * under the widget id in the "PreferenceWidgetSingle" preferences, loads the event and its
 * background image from Realm, picks one of three layouts by size, and fills in text, colours, a
 * rendered font image and a cropped photo; with no event it returns the configure layout instead.
 * The lifecycle callbacks keep that id-to-event mapping in step on delete and restore, and redraw
 * on update and resize. They share the static repository helper.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import butterknife.R;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel;
import com.calvotro.daysmatter.cosmi.models.MatterAppearanceConfig;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventLegacyConfigureActivity;

import io.realm.Realm;

import java.io.File;

public abstract class SingleEventWidgetProvider extends AppWidgetProvider  {

    /**
     * Shared by every widget and call; buildViews creates it when null and onUpdate replaces it,
     * and it supplies the title and date formatting used for the large and full layouts.
     */
    public static DateEventHelper repository;

    /**
     * Sizes are in dp as reported by the widget options. The result is the locked layout, a filled
     * event layout, or the configure layout; the Realm instance opened below is closed in finally
     * on every path.
     */
    public static RemoteViews buildViews(Context context, int appWidgetId, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        // create repository is current is null
        if (repository == null) {
            // Lazy creation lets buildViews run even when reached from onAppWidgetOptionsChanged
            // or onRestored before any onUpdate has set the helper.
            repository = new DateEventHelper(context);
        }

        // get eventId from preference
        String eventId = loadEventId(context, String.valueOf(appWidgetId));

        // create repository is current is null
        if (repository == null) {
            repository = new DateEventHelper(context);
        }

        SystemCompat.INSTANCE.supportsMagicApi33();

        // landscape or portrait
        boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // The host reports a size range: in portrait the widget is narrow and tall, so min width
        // and max height are used, and in landscape max width and min height. E.g. portrait with
        // min 110x180 and max 180x250 gives 110x250 dp.
        float dpWidth;
        float dpHeight;

        // get current dp width and height
        if (isPortrait) {
            dpWidth = minWidth;
            dpHeight = maxHeight;
        } else {
            dpWidth = maxWidth;
            dpHeight = minHeight;
        }

        // check user has locked widget
        SharedPreferences preferencesInst = PreferenceManager.getDefaultSharedPreferences(context);
        // When this global flag is set, every widget shows the same move_to_single_app layout and
        // no event data is read or Realm opened.
        boolean isLocked = preferencesInst.getBoolean("PreferenceLockWidgetEnabled", false);

        if (isLocked) {
            // locked widgets only show the locked layout
            return new RemoteViews(context.getPackageName(), R.layout.move_to_single_app);
        }

        // continue here means that this is a normal widget

        // width and height in dp to pixel
        float curWidth = ViewHelper.dp2px(dpWidth);
        // Pixel sizes feed the centring shifts and the photo crop target below.
        float curHeight = ViewHelper.dp2px(dpHeight);

        // build basic views first
        RemoteViews views;

        // 1 means narrower than tall; such a shape never gets the full layout.
        int width = dpWidth < dpHeight ? 1 : 2;
        // Drives the per-layout switch below and the due-text override after it.
        int miuiWidgetType = 0; // 1 small, 2 large, 3 full layout

        // Layout choice, e.g. 100x200 dp gives small (1); 150x250 dp is taller than wide so large
        // (2); 250x200 dp is wide and at least 190x175 so full (3).
        if (dpWidth < 110 || dpHeight < 110) {
            miuiWidgetType = 1;
            views = new RemoteViews(context.getPackageName(), R.layout.single_event_widget_small_layout);
        } else if (width == 1 || dpWidth < 190 || dpHeight < 175) {
            miuiWidgetType = 2;
            views = new RemoteViews(context.getPackageName(), R.layout.single_event_widget_large_layout);
        } else {
            miuiWidgetType = 3;
            views = new RemoteViews(context.getPackageName(), R.layout.single_event_widget_layout);
        }

        // query by event id
        RealmBackgroundImageModel bgImageModel = null;
        // Starts from whether a local background model exists and is cleared below if its path
        // points to a missing file; a null path leaves the flag as found.
        boolean hasBackgroundPhoto = false;
        // Must be closed; the finally block closes it even when the configure fallback or an
        // exception ends the build.
        Realm realm = Realm.getDefaultInstance();
        try {

        // query photo exist
        hasBackgroundPhoto = RealmBackgroundImageModel.isLocalBackGroundImageModelExist(realm, eventId);
        // find it and test
        bgImageModel = DateEventHelper.findBackgroundImage(eventId);
        if (bgImageModel != null && bgImageModel.getPath() != null) {
            File imgFile = new File(bgImageModel.getPath());
            if (!imgFile.exists()) {
                hasBackgroundPhoto = false;
            }
        }

        // A null event id (unconfigured widget) skips the lookup, and a null card from the lookup
        // also falls back to the configure layout.
        DateCardItem dateCardModel = null;

        if (eventId != null) {
            RealmDateContentModel contentModel = RealmDateContentModel.getUnTrashModelById(realm, eventId);
            dateCardModel = DateEventHelper.toDateCardItem(contentModel);
        }

        if (dateCardModel != null) {
            dateCardModel.getEventName();
            String days = String.valueOf(dateCardModel.getDays());

            /* No matter widget is small or large, any one can display days. */
            // set days
            views.setTextViewText(R.id.date_count, days);

            // Counts characters of the day number, including a minus sign, so -1234 has length 5.
            int days_length = days.length();

            switch (miuiWidgetType) {
                case 1: {
                    // The small layout shrinks the count to text size 20 above four characters,
                    // e.g. 12345.
                    if (String.valueOf(dateCardModel.getDays()).length() > 4) {
                        views.setFloat(R.id.date_count, "setTextSize", 20);
                    }

                    views.setTextViewText(R.id.title, dateCardModel.getTitle());

                    MatterAppearanceConfig appearIns = AppearanceDrawables.configModel;
                    String colorId = dateCardModel.getColorId();
                    boolean isOverdue = dateCardModel.isOutOfDate();

                    // The small background drawable is named by the appearance config for the
                    // event's colour id and overdue state, then resolved by name in this package.
                    String reBgName = AppearanceDrawables.INSTANCE.findConfigById(colorId, isOverdue)
                            .getStage()
                            .getAndroid_widget()
                            .getWidget_small_bg();
                    int resId = context.getResources().getIdentifier(
                            reBgName, "drawable", context.getPackageName());
                    views.setInt(R.id.main_layout, "setBackgroundResource", resId);
                    break;
                }
                case 2:
                case 3:
                    // Large and full layouts share this path and differ only in sizing and, after
                    // the switch, the date text.
                    views.setTextViewText(R.id.title, DateCardHelper.Companion.getCardDisplayTitle(dateCardModel, repository.appContext));
                    views.setTextViewText(R.id.date_content, repository.formatDateText(dateCardModel));
                    SystemCompat.INSTANCE.isMiuiWidgetSupported(context);
                    /* set new width */
                    int shiftX;
                    int shiftY;
                    // Half the excess of the longer side, used to centre a square; e.g. 400x300 px
                    // gives shiftX 50, shiftY 0.
                    if (curWidth > curHeight) {
                        shiftX = (int) ((curWidth - curHeight) / 2);
                        shiftY = 0;
                    } else {
                        shiftY = (int) ((curHeight - curWidth) / 2);
                        shiftX = 0;
                    }
                    // The large layout becomes a square of the shorter side, centred by padding;
                    // that square is also the photo crop target below.
                    if (miuiWidgetType == 2) {
                        curWidth = curWidth > curHeight ? curHeight : curWidth;
                        views.setViewPadding(android.R.id.background, shiftX, shiftY, shiftX, shiftY);
                        curHeight = curWidth;
                    }
                    // Colour 0 is fully transparent, so only the layout's own backgrounds show.
                    views.setInt(android.R.id.background, "setBackgroundColor", 0);
                    int textSize = 0;
                    // Count size in dp: large uses 50 up to three characters, 40 for four or five,
                    // 35 beyond. Full uses 75 up to four; 70 for five when under 220 dp wide; for
                    // six or more it scales 75 by width/220 under 220 dp (200 dp gives 68), by
                    // width/300 up to 300 dp (260 dp gives 65), and 75 from 300 dp.
                    if (miuiWidgetType == 2) {
                        if (days_length == 4 || days_length == 5) {
                            textSize = 40;
                        } else if (days_length > 5) {
                            textSize = 35;
                        } else {
                            textSize = 50;
                        }
                    } else if (miuiWidgetType == 3) {
                        if (days_length == 5) {
                            textSize = (dpWidth < 220) ? 70 : 75;
                        } else if (days_length >= 6) {
                            textSize = (dpWidth < 220) ? (int)((float)75 * (dpWidth / (float)220)) : ((dpWidth >= 300) ? 75 : (int)((float)75 * (dpWidth / (float)300)));
                        } else {
                            textSize = 75;
                        }
                    }

                    views.setTextViewTextSize(R.id.date_count, TypedValue.COMPLEX_UNIT_DIP, textSize);
                    // The image layer stays hidden unless a font render succeeds below.
                    views.setViewVisibility(R.id.date_count_img, View.GONE);
                    /**
                     * Design drawing:
                     *     - Should check whether apply customized style sheet for days in number
                     *       rendering.
                     *     - If rendering is ready, load to `date_count_img`, hide `date_count`.
                     *     - Hide image layer otherwise.
                     */
                    if (null != bgImageModel) {
                        // A custom style sheet lets the count be drawn as an image in the chosen
                        // font; text colour 0 is treated as the default colour.
                        EventStyleSheetModel stObj = bgImageModel.getStyleSheetModel();
                        if (null != stObj) {
                            // Text color to (custom|not)
                            boolean isDefaultTextColor = stObj.getTextColor() == 0;
                            // Font family name
                            String fFontId = stObj.getFontId();
                            // Falls back to "fontA" when the style sheet names no font.
                            if (null == fFontId) { fFontId = "fontA"; }
                            // Days count
                            int fDays = dateCardModel.getDays();
                            // condition theme
                            ImageFontDrawable fontDrawable = ImageFontHelper.INSTANCE.buildFontRender(
                                    context, fFontId, fDays, isDefaultTextColor, false, true);
                            if (null != fontDrawable) {
                                // Target is a 2:1 bitmap, 120x60 dp for the large layout or 160x80
                                // dp for the full one; the drawable fills it and replaces the text
                                // count.
                                int dpHeightCtx = ViewHelper.dp2px(60.0F);
                                if (miuiWidgetType == 3) {
                                    dpHeightCtx = ViewHelper.dp2px(80.0F);
                                }
                                final int[] fontSizeCtx = new int[] {
                                        dpHeightCtx * 2,
                                        dpHeightCtx
                                };
                                Bitmap bmpCtx = Bitmap.createBitmap(
                                        fontSizeCtx[0], fontSizeCtx[1], Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bmpCtx);
                                // Reference canvas.
                                fontDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                fontDrawable.draw(canvas);
                                // Enable image; Hide text.
                                views.setViewVisibility(R.id.date_count_img, View.VISIBLE);
                                views.setImageViewBitmap(R.id.date_count_img, bmpCtx);
                                views.setViewVisibility(R.id.date_count, View.GONE);
                                bmpCtx.getWidth();
                                bmpCtx.getHeight();
                            } else {
                                views.setViewVisibility(R.id.date_count, View.VISIBLE);
                            }
                        }
                    } else {
                        views.setViewVisibility(R.id.date_count, View.VISIBLE);
                    }

                    // The photo path applies only when the image model exists and its file was
                    // found above.
                    if (hasBackgroundPhoto) {
                        UniversalImageLoaderFacade loader = UniversalImageLoaderFacade.getInstance();

                        String imgSrc = (bgImageModel != null && bgImageModel.getPath() != null)
                                ? bgImageModel.getPath() : null;
                        if (imgSrc != null) {
                            File imgFile = new File(imgSrc);
                            // An existing file is loaded through a file URI, otherwise by its raw
                            // path.
                            imgSrc = imgFile.exists() ? Uri.fromFile(imgFile).toString() : bgImageModel.getPath();
                            views.setViewVisibility(R.id.background_photo, View.VISIBLE);
                            // A null bitmap leaves the layout's own background, colours and hint
                            // untouched.
                            Bitmap bmpBackgroundPhoto = loader.loadBitmap(imgSrc, null, null);
                            if (bmpBackgroundPhoto != null) {
                                SystemCompat.INSTANCE.isMiuiWidgetSupported(context);
                                views.setViewVisibility(R.id.foreground_photo, View.GONE);
                                // With no positive size, cropping is skipped but the transparent
                                // styling below still applies.
                                if (curWidth > 0 && curHeight > 0) {
                                    // calculate actual bitmap size
                                    int bitmapWidth = bmpBackgroundPhoto.getWidth();
                                    int bitmapHeight = bmpBackgroundPhoto.getHeight();
                                    // cal target size
                                    float targetWidth = curWidth > 0 ? curWidth : ViewHelper.dp2px(110.0F);
                                    float targetHeight = curHeight > 0 ? curHeight : ViewHelper.dp2px(110.0F);
                                    // cal ratios
                                    float bitmapRatio = ((float)bitmapWidth / (float)bitmapHeight);
                                    float targetRatio = targetWidth / targetHeight;
                                    // If the target exceeds the bitmap in either side, crop the
                                    // largest region with the target's ratio; e.g. a 300x400
                                    // bitmap with a 600x300 target gives 300x150. Otherwise crop
                                    // exactly the target size, e.g. 600x300 from a 1000x800
                                    // bitmap.
                                    int targetCutWidth = 0, targetCutHeight = 0;
                                    // cal target bounds
                                    if (targetWidth > bitmapWidth || targetHeight > bitmapHeight) {
                                        if (bitmapRatio >= targetRatio) {
                                            // cut with based on target height
                                            targetCutHeight = bitmapHeight;
                                            targetCutWidth = (int) ((float) bitmapHeight * targetRatio);
                                        } else {
                                            // cut with based on target width
                                            targetCutWidth = bitmapWidth;
                                            targetCutHeight = (int) ((float) bitmapWidth / targetRatio);
                                        }
                                    } else {
                                        targetCutWidth = (int) targetWidth;
                                        targetCutHeight = (int) targetHeight;

                                    }
                                    // do crop with target and set it into image view
                                    views.setImageViewBitmap(R.id.background_photo,
                                            BitmapCropper.crop(bmpBackgroundPhoto, context, targetCutWidth, targetCutHeight));

                                }
                                // adjust title padding
                                views.setViewPadding(R.id.title, 0, ViewHelper.dp2px(10.0F), 0, 0);   // y position for title
                                // set background layout to transparent
                                views.setInt(R.id.main_layout, "setBackgroundColor", Color.TRANSPARENT);
                                views.setInt(R.id.title, "setBackgroundColor", Color.TRANSPARENT);
                                views.setInt(R.id.date_content, "setBackgroundColor", Color.TRANSPARENT);
                                // hide empty hint
                                views.setViewVisibility(R.id.setting_widget_hint, View.INVISIBLE);

                                // Text colour code 0 gives white text over the photo, 1 black; any
                                // other code keeps the layout's colours.
                                int textColorCode = bgImageModel.getStyleSheetModel().getTextColor();
                                if (textColorCode == 0) {
                                    views.setInt(R.id.date_count, "setTextColor", Color.WHITE);
                                    views.setInt(R.id.title, "setTextColor", Color.WHITE);
                                    views.setInt(R.id.date_content, "setTextColor", Color.WHITE);
                                } else if (textColorCode == 1) {
                                    views.setInt(R.id.date_count, "setTextColor", Color.BLACK);
                                    views.setInt(R.id.title, "setTextColor", Color.BLACK);
                                    views.setInt(R.id.date_content, "setTextColor", Color.BLACK);
                                }
                            }
                        }
                    } else {
                        // Without a photo the large background and theme colours are used, the
                        // setup hint is shown, and the title gets a header drawable for the colour
                        // id and overdue state.
                        views.setViewVisibility(R.id.background_photo, View.GONE);
                        views.setViewVisibility(R.id.setting_widget_hint, View.VISIBLE);
                        views.setInt(R.id.main_layout, "setBackgroundResource", R.drawable.bg_widget_large);
                        views.setInt(R.id.date_count, "setTextColor", context.getResources().getColor(R.color.widget_small_text_primary));
                        views.setInt(R.id.title, "setTextColor", context.getResources().getColor(R.color.widget_small_text_secondary));
                        views.setInt(R.id.date_content, "setTextColor", context.getResources().getColor(R.color.widget_text_secondary));
                        // Update title's background with style's color id.
                        MatterAppearanceConfig appearIns = AppearanceDrawables.configModel;
                        String colorId = dateCardModel.getColorId();
                        boolean isOverdue = dateCardModel.isOutOfDate();
                        views.setInt(R.id.title, "setBackgroundResource",
                                AppearanceDrawables.INSTANCE.getWidgetHeaderResId(colorId, isOverdue));
                    }
                    break;
            }

            // For the large layout the date text set earlier is replaced by the due text.
            if (miuiWidgetType == 2) {
                views.setTextViewText(R.id.date_content, repository.formatDueText(dateCardModel));
            }

            // open event detail on click
            Intent detailIntent = new Intent(context, DetailActivity.class);
            // The request code is the widget id so each widget has its own PendingIntent;
            // CANCEL_CURRENT replaces any earlier one so the new extras apply.
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt("EventPosition", 0);
            bundle.putString("EventId", dateCardModel.getEventId());
            bundle.putInt("IntentFrom", 1);
            detailIntent.putExtras(bundle);
            views.setOnClickPendingIntent(R.id.main_layout, PendingIntent.getActivity(context, appWidgetId, detailIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        } else {
            // Replaces the layout built above with the tap-to-configure layout.
            views = createConfigureViews(context, appWidgetId, curWidth, curHeight);
        }
        } finally {
            realm.close();
        }
        return views;
    }

    /**
     * Empty layout whose tap opens the configure activity for this widget id; NEW_TASK is needed
     * because it starts outside an activity, and UPDATE_CURRENT refreshes the extras of an
     * existing intent with the same request code.
     */
    public static RemoteViews createConfigureViews(Context context, int appWidgetId, float curWidth, float curHeight) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.single_event_empty_widget_layout);
        Intent configIntent = new Intent(context, SingleEventLegacyConfigureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        configIntent.putExtras(bundle);
        configIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        views.setOnClickPendingIntent(R.id.main_layout, pendingIntent);
        return views;
    }

    /**
     * Returns null when no id is stored for the widget.
     */
    public static String loadEventId(Context context, String widgetId) {
        String instId = null;
        SharedPreferences preferences =  context.getApplicationContext()
            .getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS);
        // Ids stored as int make getString throw ClassCastException; the int is then read and 0 is
        // treated as absent.
        try {
            instId = preferences.getString(widgetId, null);
        } catch (ClassCastException cse) {
            int intInstId = preferences.getInt(widgetId, 0);
            if (intInstId != 0) {
                instId = String.valueOf(intInstId);
            }
        }
        return instId;
    }

    /**
     * Missing size options read as 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        AppWidgetProviderInfo mInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        String className = null;
        if(mInfo != null) {
            if(mInfo.provider != null) {
                className = mInfo.provider.getShortClassName();
            }
        }
        RemoteViews views = null;
        // A runtime failure while building or sending is swallowed, so no update is sent and the
        // widget keeps its current views.
        try {
            views = buildViews(context, appWidgetId, minWidth, minHeight, maxWidth, maxHeight);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } catch (RuntimeException re) {
            // DO NOTHING
        }
    }

    /**
     * Rebuilds on resize so the layout choice follows the new size.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onEnabled(Context context) {
        // Logs an analytics event when the first instance of this widget is added.
        AnalyticsLogger.logAppEventWithName("single_event_widget", "add_widget", "add");
    }

    @Override
    public void onDisabled(Context context) {
    }

    /*
     * this method is called when widget deleted by user from home screen
     */
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // Drops each deleted widget's event mapping; commit writes synchronously.
        for (int appWidgetId : appWidgetIds) {
            String key = String.valueOf(appWidgetId);
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }
        AnalyticsLogger.logAppEventWithName("single_event_widget", "delete_widget", "delete");
    }

    /*
     * this method will be invoke when restore widget backup data, if this feature is available in target android version.
     */
    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);

        // Arrays are read as parallel: each old id's event is copied to the new id at the same
        // index and the widget redrawn. The old key is left in place, and a missing mapping writes
        // null, which removes the new key.
        for (int i = 0, n = oldWidgetIds.length; i < n; ++i) {
            int oldId = oldWidgetIds[i];
            int newId = newWidgetIds[i];
            String oldKey = String.valueOf(oldId);
            String newKey = String.valueOf(newId);
            String eventId = loadEventId(context, oldKey);
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(String.valueOf(newKey), eventId);
            editor.commit();
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            updateWidget(context, mgr, newId);
        }
    }

    /**
     * occasionally update with interval like a beat
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A fresh helper for this context replaces the shared one before every listed widget is
        // redrawn.
        repository = new DateEventHelper(context);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
