/*
 * Checks DateEventHelper.computeRepeatDate on start dates set relative to today, with their time
 * cleared by daysFromToday so results compare cleanly with today's midnight. One test starts 1000
 * days back with 3 and 1 as the repeat arguments and expects the same month and day within the
 * coming year. The other starts 30 days back with 1 and 2 and expects a whole multiple of 14 days
 * landing within the next fortnight. It also expects 0 to return the start unchanged.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The next occurrence of a repeating event (B4), as the list, detail and reminders compute it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepeatDateTest {
    private static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        DateUtils2.clearTime(c);
        return c;
    }

    @Test
    public void yearlyEventComesBackOnTheSameDayNotBeforeToday() {
        Calendar start = daysFromToday(-1000);
        Calendar next = DateEventHelper.computeRepeatDate(start.getTime(), 3, 1, false);
        assertEquals(start.get(Calendar.MONTH), next.get(Calendar.MONTH));
        assertEquals(start.get(Calendar.DAY_OF_MONTH), next.get(Calendar.DAY_OF_MONTH));
        assertFalse(next.before(daysFromToday(0)));
        assertTrue(next.before(daysFromToday(366)));
    }

    @Test
    public void weeklyEveryTwoWeeksStepsWholeIntervalsAndNoRepeatKeepsTheDate() {
        Calendar start = daysFromToday(-30);
        Calendar next = DateEventHelper.computeRepeatDate(start.getTime(), 1, 2, false);
        // Rounding the day count absorbs an hour gained or lost when a daylight-saving change
        // falls between the two dates.
        long days = Math.round((next.getTimeInMillis() - start.getTimeInMillis()) / 86_400_000.0);
        assertEquals(0, days % 14);
        assertFalse(next.before(daysFromToday(0)));
        assertTrue(next.before(daysFromToday(14)));

        assertEquals(start.getTime(), DateEventHelper.computeRepeatDate(start.getTime(), 0, 1, false).getTime());
    }
}
