/*
 * Places a single-event widget on the first home card's event and checks that the widget shows the
 * event's name. The test then deletes the event in EditActivity and checks that the widget's view
 * no longer shows it. shown reads the widget's current view into a list of its texts, so each
 * check sees the view as it stands at that moment.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventSmallWidget;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Deleting an event in the editor (E5) redraws the widget that showed it, as the save does. */
@RunWith(RobolectricTestRunner.class)
public class WidgetDeleteTest {
    /**
     * Gathers the texts of the widget's current view. shownTexts fills the list that it is given.
     */
    private static List<String> shown(ShadowAppWidgetManager widgets, int id) {
        List<String> out = new ArrayList<>();
        CategoryTestStepsKt.shownTexts(widgets.getViewFor(id), out);
        return out;
    }

    @Test
    public void deletedEventLeavesTheWidget() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DateCardItem card = Screens.home(Screens.launch()).cards.get(0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The layout given here is only the starting view, and the refresh below redraws it.
        int id = widgets.createWidget(SingleEventSmallWidget.class, android.R.layout.simple_list_item_1);
        // Binds the widget to the event: the key is the widget id as a string and the value is the
        // event id, in the preference file that the refresh then draws from.
        app.getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS).edit().putString(String.valueOf(id), card.getEventId()).commit();
        // Draws every widget now, so the first check sees the event's name before anything is
        // deleted.
        DateEventHelper.refreshAllWidgets(app);
        assertTrue(shown(widgets, id).toString(), shown(widgets, id).contains(card.getEventName()));

        Intent intent = new Intent(app, EditActivity.class).putExtra("DateCard", (Parcelable) card);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Screens.settle();
        editor.findViewById(R.id.button_delete).performClick();
        // Settles at most 20 times and stops as soon as the editor starts finishing once the
        // delete is done.
        for (int i = 0; i < 20 && !editor.isFinishing(); i++) Screens.settle();
        assertTrue(editor.isFinishing());
        // The widget is not redrawn by this test after the delete, so this passes only if the
        // delete itself redrew it.
        assertFalse(shown(widgets, id).toString(), shown(widgets, id).contains(card.getEventName()));
    }
}
