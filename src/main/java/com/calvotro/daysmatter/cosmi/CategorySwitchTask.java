/*
 * Runs as a Kotlin Function0. invoke reads the widget's stored category id, loads all category ids
 * while blocking the calling thread, stores the neighbouring id and then redraws the widget.
 */
package com.calvotro.daysmatter.cosmi;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.calvotro.daysmatter.cosmi.ui.widget.ListEventWidget;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Moves a list or grid widget to the next or previous category, in the order of the category id
 * list, then redraws it in its own style. At either end of the list the category stays.
 */
public final class CategorySwitchTask implements Function0<Unit> {
    public final ListEventWidget widget;
    public final Context context;
    public final int appWidgetId;
    public final String action;

    public CategorySwitchTask(ListEventWidget widget, Context context, int appWidgetId, String action) {
        this.widget = widget;
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        String key = String.valueOf(appWidgetId);
        SharedPreferences sp = ListEventWidget.getPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        String catId;
        // getString throws ClassCastException when the key holds a non-string value. In that case
        // migrateLegacyEntry supplies the id and works on the same editor.
        try {
            catId = sp.getString(key, null);
        } catch (ClassCastException e) {
            catId = ListEventWidget.migrateLegacyEntry(key, sp, ed);
        }
        List<?> catIdList = (List<?>) CoroutineHelper.runBlocking(ModelPresenter.coroutineContext, new GetAllDateCategoryIdCoroutine(2, null));
        if (catIdList != null && !catIdList.isEmpty()) {
            int index = -1;
            for (int i = 0; i < catIdList.size(); i++) {
                if (String.valueOf(catIdList.get(i)).equals(catId)) {
                    index = i;
                    break;
                }
            }
            // Any action other than ActionNextCategory moves back. With 3 ids and the current one
            // at index 2, next gives 3 and nothing is written. If the id is not in the list, index
            // is -1, so next gives 0 (the first category) and previous gives -2.
            int target = "ActionNextCategory".equals(action) ? index + 1 : index - 1;
            if (target >= 0 && target < catIdList.size()) {
                ed.putString(key, String.valueOf(catIdList.get(target)));
            }
        }
        // Applied even when nothing changed, so any edits migrateLegacyEntry queued on ed are kept
        // as well. apply updates the in-memory preferences at once, so updateWidget reads the new
        // id.
        ed.apply();
        widget.updateWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
        return Unit.INSTANCE;
    }
}
