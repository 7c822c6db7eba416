/*
 * Checks that choosing the second tab style in the settings reaches a main screen that is already
 * open and is stored in the default shared preferences. The test launches the main screen first
 * and keeps it. It then builds the settings page on its own, with the extra the More tab passes.
 * It finds the tab-style row by searching each adapter row's views for that title, clicks the row,
 * and picks an item in the list dialog that opens.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Tab-bar style chosen in the settings (A12): the open main screen shows it and the next launch reads it. */
@RunWith(RobolectricTestRunner.class)
public class TabStyleTest {
    /**
     * Depth-first search of a view tree. A TextView answers on its own text, and any other view
     * that is not a ViewGroup yields false. contentEquals compares the characters, so styled text
     * matches a plain String too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        // The instanceof test sits in the loop condition, so a view with no children ends the loop
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void blueStyleChosenInSettingsShowsOnMainScreenAndIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.launch();
        // Moves the main looper's clock 5 seconds ahead so the work that launch posts runs before
        // the settings page opens.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // What the More tab's settings entry starts (CategoryClickListener).
        Intent open = new Intent(main, SettingActivity.class).putExtra("ARG_PAGE_TYPE", 0);
        // setup() takes the page through create, start and resume, so the list has its adapter
        // before it is read.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        ListView list = ((SettingActivity) settings).binding.listView;
        ListAdapter adapter = list.getAdapter();
        String rowTitle = settings.getString(R.string.pref_title_tab_style);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row view, which the search and the
            // click then act on.
            View row = adapter.getView(i, null, list);
            if (shows(row, rowTitle)) {
                row.performClick();
                break;
            }
        }
        // The cast expects the last dialog shown to be the androidx AlertDialog that the row's
        // click opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1); // tab_style_values[1] = "blue"
        ShadowLooper.idleMainLooper();

        // main is the screen launched before the settings page, so this checks a change reaching a
        // screen that is already running.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_blue).getVisibility());
        assertEquals("blue", PreferenceManager.getDefaultSharedPreferences(app)
                .getString(app.getString(R.string.pref_key_tab_style), null));
    }
}
