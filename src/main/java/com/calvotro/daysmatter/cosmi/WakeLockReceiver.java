/*
 * Keeps static state shared by every subclass of this receiver in the process: a SparseArray from
 * integer ids to wake locks, and an id counter starting at 1.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver
{
    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    public static int idCounter = 1;
}
