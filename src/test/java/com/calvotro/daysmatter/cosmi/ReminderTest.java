/*
 * Calls AlarmReceiver's static scheduling and cancelling methods directly and reads the results
 * from the ShadowAlarmManager. A plain Application is configured, so the app's own Application
 * class is not created for these tests. eventInDays builds a card item with a fixed event id and
 * request codes 11 and 12. atNine computes the expected nine o'clock trigger for a day offset from
 * its due date. The cancel call passes that same id and those codes back.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** Reminders of an event (F1 schedule, F5 cancel) through AlarmReceiver and the AlarmManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    private static DateCardItem eventInDays(int days) {
        Calendar due = Calendar.getInstance();
        // Adding days to the current instant keeps today's time of day; atNine resets the clock
        // fields, so only the date carries over.
        due.add(Calendar.DATE, days);
        return new DateCardItem("Trip", days, false, due.getTime())
                .setEventId("event-1").setRequestCodeToday(11).setRequestCodeYesterday(12);
    }

    private static long atNine(DateCardItem item, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.setTime(item.getDueDate());
        c.add(Calendar.DATE, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void dayOfAndDayBeforeRemindersAreSetAtNineAndCancelledTogether() {
        DateCardItem item = eventInDays(5);
        AlarmReceiver.scheduleAlarmsFromPrefs(item, context);

        Set<Long> times = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            times.add(alarm.triggerAtTime);
        }
        // Comparing as sets ignores the order of the shadow's alarm list.
        assertEquals(Set.of(atNine(item, 0), atNine(item, -1)), times);

        // Cancelling with the id and request codes used when scheduling must remove both alarms;
        // the list is empty only if each one matched.
        AlarmReceiver.cancelAlarms(context, "event-1", 11, 12);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void reminderTimesAlreadyPastAreNotSet() {
        // With zero days the due date is today, so each time passed below is compared against
        // today's clock.
        DateCardItem today = eventInDays(0);
        AlarmReceiver.scheduleAlarm(context, today, "1", 0, 0);
        AlarmReceiver.scheduleAlarm(context, today, "2", 9, 0);
        AlarmReceiver.scheduleAlarm(context, today, "0", 23, 59);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
