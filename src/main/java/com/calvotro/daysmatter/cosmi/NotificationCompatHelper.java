/*
 * Exposes static pass-through methods over the platform Notification.Builder and
 * Notification.Action.Builder, so that one class can build a notification action and set grouping,
 * sort key and the local-only flag. Each method forwards its arguments to the matching platform
 * call and returns that call's result, so calls on the same builder can be chained. A typical
 * order is newActionBuilder, then addExtras or addRemoteInput, then buildAction, and finally
 * addAction on the notification builder.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;

/**
 * Thin wrappers around the platform notification builder APIs.
 */
public final class NotificationCompatHelper {

    public static Notification.Builder setLocalOnly(Notification.Builder builder, boolean z) {
        return builder.setLocalOnly(z);
    }

    public static Notification.Builder addAction(Notification.Builder builder, Notification.Action action) {
        return builder.addAction(action);
    }

    public static Notification.Action.Builder addExtras(Notification.Action.Builder builder, Bundle bundle) {
        return builder.addExtras(bundle);
    }

    public static Notification.Action.Builder addRemoteInput(Notification.Action.Builder builder, RemoteInput remoteInput) {
        return builder.addRemoteInput(remoteInput);
    }

    public static Notification.Action buildAction(Notification.Action.Builder builder) {
        return builder.build();
    }

    public static String getGroup(Notification notification) {
        return notification.getGroup();
    }

    public static Notification.Action.Builder newActionBuilder(int i, CharSequence charSequence, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(i, charSequence, pendingIntent);
    }

    public static Notification.Builder setGroup(Notification.Builder builder, String str) {
        return builder.setGroup(str);
    }

    /**
     * A group summary only groups anything when the notifications share the key passed to
     * setGroup.
     */
    public static Notification.Builder setGroupSummary(Notification.Builder builder, boolean z) {
        return builder.setGroupSummary(z);
    }

    public static Notification.Builder setSortKey(Notification.Builder builder, String str) {
        return builder.setSortKey(str);
    }
}
