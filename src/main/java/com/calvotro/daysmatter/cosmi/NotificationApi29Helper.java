package com.calvotro.daysmatter.cosmi;

import android.app.Notification;

/**
 * Thin wrappers over builder calls that exist only from API level 29, so callers must check the
 * SDK level first.
 */
public final class NotificationApi29Helper {
    public static Notification.Action.Builder setContextual(Notification.Action.Builder builder, boolean contextual) {
        return builder.setContextual(contextual);
    }

    public static Notification.Builder setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        return builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static Notification.Builder setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata data) {
        return builder.setBubbleMetadata(data);
    }
}
