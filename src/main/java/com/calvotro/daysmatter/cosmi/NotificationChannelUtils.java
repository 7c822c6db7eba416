/*
 * Turns on launcher badges for notifications posted to the given channel.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.NotificationChannel;

public final class NotificationChannelUtils {
    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
