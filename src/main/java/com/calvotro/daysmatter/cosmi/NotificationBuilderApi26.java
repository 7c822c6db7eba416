/*
 * Static forwarders to Notification.Builder methods that Android added in API 26. Each one returns
 * the same builder, so calls can be chained. Callers must reach them only on API 26 or later,
 * because older platforms lack these methods.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilderApi26 {
    public static Notification.Builder withShortcutId(Notification.Builder builder, String str) {
        return builder.setShortcutId(str);
    }

    public static Notification.Builder withSettingsText(Notification.Builder builder, CharSequence charSequence) {
        return builder.setSettingsText(charSequence);
    }

    public static Notification.Builder withBadgeIconType(Notification.Builder builder, int i) {
        return builder.setBadgeIconType(i);
    }

    public static Notification.Builder withGroupAlertBehavior(Notification.Builder builder, int i) {
        return builder.setGroupAlertBehavior(i);
    }

    public static Notification.Builder withTimeoutAfter(Notification.Builder builder, long j) {
        return builder.setTimeoutAfter(j);
    }

    public static Notification.Builder withColorized(Notification.Builder builder, boolean z) {
        return builder.setColorized(z);
    }

    /**
     * Uses the two-argument constructor, whose string is the notification channel id.
     */
    public static Notification.Builder createBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }
}
