/*
 * Marks a given Message asynchronous, always passing true to setAsynchronous.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Message;

public final class MessageCompat {
    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }
}
