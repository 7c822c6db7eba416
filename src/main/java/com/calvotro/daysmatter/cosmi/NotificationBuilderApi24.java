/*
 * Static helpers that each forward one argument to the matching Android notification builder
 * setter and return that setter's result, so calls can still be chained; these setters exist only
 * from API level 24, so callers must check the SDK level before calling.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Notification;
import android.widget.RemoteViews;

public final class NotificationBuilderApi24 {

    /**
     * When true, the system may offer generated reply suggestions for this action.
     */
    public static Notification.Action.Builder withAllowGeneratedReplies(Notification.Action.Builder builder,
                                                               boolean allowGeneratedReplies) {
        return builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }
    /**
     * Sets the expanded layout; the collapsed and heads-up layouts have their own setters below.
     */
    public static Notification.Builder withCustomBigContentView(Notification.Builder builder,
                                                       RemoteViews remoteView) {
        return builder.setCustomBigContentView(remoteView);
    }

    public static Notification.Builder withCustomHeadsUpContentView(
            Notification.Builder builder, RemoteViews remoteView) {
        return builder.setCustomHeadsUpContentView(remoteView);
    }

    public static Notification.Builder withCustomContentView(Notification.Builder builder,
                                                    RemoteViews remoteView) {
        return builder.setCustomContentView(remoteView);
    }

    public static Notification.Builder withRemoteInputHistory(Notification.Builder builder,
                                                     CharSequence[] history) {
        return builder.setRemoteInputHistory(history);
    }

}
