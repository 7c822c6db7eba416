package com.calvotro.daysmatter.cosmi;

import android.app.Notification;
import android.app.Person;

/**
 * Thin wrappers over builder calls that exist only from API level 28, so callers must check the
 * SDK level first.
 */
public final class NotificationApi28Helper {
    public static Notification.Action.Builder setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        return builder.setSemanticAction(semanticAction);
    }

    public static Notification.Builder addPerson(Notification.Builder builder, Person person) {
        return builder.addPerson(person);
    }
}
