/*
 * Refreshes every event's reminder alarms from the saved alarm preferences, or passes a background
 * signal to a connection status provider. When taskType is 0, the task reads the today and
 * yesterday switches and times, loads every date card, and cancels alarms before scheduling each
 * enabled kind for up to 60 cards. When both kinds are off, it starts one background coroutine per
 * card to cancel that card's alarms. Any other taskType ignores the alarms and only calls
 * onBackground.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.android.core.internal.util.AndroidConnectionStatusProvider;

import java.util.Iterator;
import java.util.List;

public final class AlarmRescheduleTask implements Runnable {

    /**
     * This is a Context when taskType is 0 and an AndroidConnectionStatusProvider otherwise; the
     * cast in run depends on this.
     */
    public final Object argument;
    /**
     * Selects the branch in run: 0 refreshes alarms, and any other value forwards to the provider.
     */
    public final int taskType;

    public AlarmRescheduleTask(int taskType, Object argument) {
        this.taskType = taskType;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // This counts the yesterday alarms scheduled in this run, for the 60 cap in the yesterday
        // pass.
        int yesterdayCount = 0;
        Object obj = argument;
        switch (taskType) {
            case 0:
                Context context = (Context) obj;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                // A missing preference counts as enabled, and a missing time as 9:00, so a fresh
                // install schedules both kinds at 9:00.
                boolean todayEnabled = defaultSharedPreferences.getBoolean("PreferenceAlarmToday", true);
                boolean yesterdayEnabled = defaultSharedPreferences.getBoolean("PreferenceAlarmYesterday", true);
                int todayHour = defaultSharedPreferences.getInt("PreferenceAlarmTodayHour", 9);
                int todayMinute = defaultSharedPreferences.getInt("PreferenceAlarmTodayMinute", 0);
                int yesterdayHour = defaultSharedPreferences.getInt("PreferenceAlarmYesterdayHour", 9);
                int yesterdayMinute = defaultSharedPreferences.getInt("PreferenceAlarmYesterdayMinute", 0);
                List<DateCardItem> list = EventRepository.getInstance(context).getDateCards("CATEGORY_LOCAL_ID_ALL", false);
                // A null list ends the run with nothing cancelled or scheduled.
                if (list == null) {
                    return;
                }
                if (todayEnabled || yesterdayEnabled) {
                    // A kind switched off loses the alarms it set; the kind still on is set again below.
                    if (!todayEnabled || !yesterdayEnabled) {
                        // cancelAlarms receives both request codes, so this clears both kinds for
                        // each item, and the kind still enabled is scheduled again below.
                        for (DateCardItem item : list) {
                            AlarmReceiver.cancelAlarms(context.getApplicationContext(), item.getEventId(), item.getRequestCodeToday(), item.getRequestCodeYesterday());
                        }
                    }
                    // At most 60 alarms are scheduled per kind
                    if (todayEnabled) {
                        // Only the first 60 items in list order get a today alarm; with 75 cards,
                        // cards 61 to 75 get none.
                        Iterator<DateCardItem> it = list.iterator();
                        int todayCount = 0;
                        while (it.hasNext()) {
                            // Stops after 60 today alarms; the yesterday pass below still runs.
                            if (todayCount >= 60) {
                                break;
                            }
                            final DateCardItem dateCardItem = it.next();
                            // "1" is passed with the today hour and minute, and "2" is passed
                            // below with the yesterday ones.
                            AlarmReceiver.scheduleAlarm(context.getApplicationContext(), dateCardItem, "1", todayHour, todayMinute);
                            todayCount++;
                        }
                    }
                    if (yesterdayEnabled) {
                        for (DateCardItem item : list) {
                            if (yesterdayCount >= 60) {
                                // This is the last pass, so returning here ends run the same way a
                                // break would.
                                return;
                            }
                            AlarmReceiver.scheduleAlarm(context.getApplicationContext(), item, "2", yesterdayHour, yesterdayMinute);
                            yesterdayCount++;
                        }
                        return;
                    }
                    return;
                }
                // Both alarm kinds are off: cancel the alarms of every item
                for (DateCardItem item : list) {
                    Context applicationContext = context.getApplicationContext();
                    String eventId = item.getEventId();
                    int requestCodeBase = AlarmReceiver.defaultRequestCode;
                    // Here the request codes come from the model that the coroutine loads, not
                    // from the card, unlike the cancel loop above.
                    AlarmRescheduleAction alarmRescheduleAction = new AlarmRescheduleAction(applicationContext, eventId);
                    ContextHelper contextHelper = ContextHelper.instance;
                    // A null event id throws here and stops the loop, so later cards are not
                    // handled.
                    Intrinsics.checkNotNull(eventId, "modelId");
                    // Each card gets its own coroutine and run does not wait for them, so
                    // cancellation can finish after run has returned.
                    CoroutineHelper.launch(CoroutineDispatchers.io, ContextHelper.coroutineContext, new DateContentByIdCoroutine(eventId, alarmRescheduleAction, null), 2);
                }
                return;
            // Any taskType other than 0 requires argument to be an
            // AndroidConnectionStatusProvider, or the cast throws.
            default:
                ((AndroidConnectionStatusProvider) obj).onBackground();
                return;
        }
    }
}
