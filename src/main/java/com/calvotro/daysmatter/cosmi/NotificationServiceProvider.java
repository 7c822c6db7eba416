/*
 * Looks up the NotificationManager system service from the given Context and returns it typed only
 * as Object, so callers must cast it themselves.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationServiceProvider {

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
