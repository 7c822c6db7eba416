/*
 * Creates the alarm notification channel and registers broadcast receivers that run on a chosen
 * handler and carry an extra flag.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class NotificationAlarmHelper {

    public static NotificationChannel createAlarmChannel(String alarmChannelName) {
        // The channel id is always CHANNEL_ID_ALARM; only the user-visible name comes from the
        // caller.
        return new NotificationChannel("CHANNEL_ID_ALARM", alarmChannelName, 4);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        // A null permission means senders need no permission, and onReceive runs on the given
        // handler's thread.
        return context.registerReceiver(receiver, filter, null, handler, 4);
    }
}
