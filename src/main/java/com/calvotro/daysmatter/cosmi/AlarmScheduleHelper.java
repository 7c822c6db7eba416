/*
 * Starts the alarm refresh task, keeping it off the main thread. On the main looper the task is
 * queued to a shared thread pool and the method returns at once.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Looper;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;

public final class AlarmScheduleHelper {
    public static void runAlarmRefresh(Context context) {
        AlarmRescheduleTask alarmRescheduleTask = new AlarmRescheduleTask(0, context);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            CSThreadpoolExecutorHelper.getInstance().execute(alarmRescheduleTask);
        } else {
            // The caller is already off the main thread, so the refresh runs here and blocks until
            // it ends.
            alarmRescheduleTask.run();
        }
    }
}
