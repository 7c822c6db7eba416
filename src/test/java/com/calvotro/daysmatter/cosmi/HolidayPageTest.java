/*
 * Builds the holiday screen straight from an explicit intent and checks that its window shows the
 * text "Christmas Day" somewhere. A recursive helper walks the whole view tree from the decor
 * view. It matches any TextView whose text contains the wanted string and descends into every
 * ViewGroup child.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.activity.HolidayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The holidays page (D3), opened as the category tab's holiday tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class HolidayPageTest {
    /**
     * Depth-first search that stops at the first match. A plain view, or a group with no children,
     * yields false. Matching is a case-sensitive substring test.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void holidayTileOpensTheListOfHolidays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolidayActivity.class);
        // setup() takes the activity through create, start and resume, so its list is laid out
        // before the search.
        Activity page = Robolectric.buildActivity(HolidayActivity.class, intent).setup().get();
        // Starting at the decor view covers the whole window, not just the content area.
        assertTrue(shows(page.getWindow().getDecorView(), "Christmas Day"));
    }
}
