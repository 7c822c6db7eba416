/*
 * Wraps the system NotificationManager taken from a Context and adds static helpers that ask it
 * whether the app's notifications are enabled and what importance it reports.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    static {
        new HashSet<>();
    }

    public final NotificationManager notificationManager;

    /**
     * Both helpers call NotificationManager methods added in API 24, so callers must run on API 24
     * or later.
     */
    public static final class NotificationApi {
        public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
            return notificationManager.areNotificationsEnabled();
        }

        public static int getImportance(NotificationManager notificationManager) {
            return notificationManager.getImportance();
        }
    }

    public NotificationHelper(Context context) {
        // The string "notification" is the value of Context.NOTIFICATION_SERVICE, so the cast to
        // NotificationManager holds.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }
}
