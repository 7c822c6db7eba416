/*
 * Static helpers that set Icon-based large and small icons on a Notification.Builder and create a
 * Notification.Action.Builder, returning the builder for chaining.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class NotificationBuilders {
    public static Notification.Builder setLargeIconCompat(Notification.Builder builder, Icon icon) {
        return builder.setLargeIcon(icon);
    }

    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence name, PendingIntent intent) {
        return new Notification.Action.Builder(icon, name, intent);
    }

    /**
     * The Object argument is cast to Icon, so any other type throws ClassCastException.
     */
    public static Notification.Builder setSmallIconCompat(Notification.Builder builder, Object icon) {
        return builder.setSmallIcon((Icon) icon);
    }
}
