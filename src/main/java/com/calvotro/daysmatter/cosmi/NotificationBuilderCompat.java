/*
 * Static pass-throughs that hand a flag or mode straight to the matching Android notification
 * builder setter and return that setter's result, so calls can be chained.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Notification;

public final class NotificationBuilderCompat {
    public static Notification.Action.Builder setAuthRequired(Notification.Action.Builder builder, boolean z5) {
        return builder.setAuthenticationRequired(z5);
    }

    public static Notification.Builder setForegroundBehavior(Notification.Builder builder, int i6) {
        return builder.setForegroundServiceBehavior(i6);
    }
}
