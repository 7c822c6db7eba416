/*
 * Static wrappers that forward to AlarmManager's calls for alarms that may still fire while the
 * device is idle.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.AlarmManager;
import android.app.PendingIntent;

public final class AlarmManagerApiHelper {
    /**
     * The alarm fires at the exact trigger time, even in idle mode.
     */
    public static void setExactAllowWhileIdleCompat(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
    }

    /**
     * This alarm is inexact, so the system may deliver it somewhat later than triggerAtMillis.
     */
    public static void setAllowWhileIdleCompat(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation);
    }
}
