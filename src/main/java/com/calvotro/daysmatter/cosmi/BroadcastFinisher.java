/*
 * Finishes a broadcast's pending result, swallowing only an IllegalStateException whose message is
 * exactly "Broadcast already finished" and rethrowing any other.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.BroadcastReceiver;

public final class BroadcastFinisher {
    public static void finishSafely(BroadcastReceiver.PendingResult pendingResult) {
        try {
            pendingResult.finish();
        } catch (IllegalStateException e) {
            if (!"Broadcast already finished".equals(e.getMessage())) {
                throw e;
            }
        }
    }
}
