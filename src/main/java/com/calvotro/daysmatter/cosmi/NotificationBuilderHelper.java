/*
 * Static pass-throughs to Notification.Builder setters, each returning whatever the wrapped
 * builder call returns so that calls can still be chained. The class holds no state, and every
 * method acts only on the builder passed in.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

public final class NotificationBuilderHelper {

    public static Notification.Builder addPerson(Notification.Builder builder, String person) {
        return builder.addPerson(person);
    }

    public static Notification.Builder setCategory(Notification.Builder builder, String category) {
        return builder.setCategory(category);
    }

    public static Notification.Builder setColor(Notification.Builder builder, int argb) {
        return builder.setColor(argb);
    }

    public static Notification.Builder setPublicVersion(Notification.Builder builder,
                                                        Notification n) {
        return builder.setPublicVersion(n);
    }

    public static Notification.Builder setVisibility(Notification.Builder builder,
            int visibility) {
        return builder.setVisibility(visibility);
    }


    /**
     * audioAttributes is typed Object and cast here, so callers can hold it without naming
     * AudioAttributes; a non-null argument of any other type throws ClassCastException, while null
     * passes the cast and reaches setSound unchanged.
     */
    public static Notification.Builder setSound(Notification.Builder builder, Uri sound,
            Object audioAttributes) {
        return builder.setSound(sound, (AudioAttributes)audioAttributes);
    }
}
