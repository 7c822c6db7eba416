/*
 * Runnable that, after the worker-thread check and only on API 30 or later, queues each trigger
 * whose stored timestamp is missing or older, then sends the pending set. Both fields must be set
 * before run.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.util.SparseArray;

import com.google.android.gms.measurement.internal.zznk;

import java.util.List;

public final class TriggerReportTask implements Runnable {
    public MeasurementContext service;
    public List triggers;

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementContext measurementContext = this.service;
        measurementContext.checkOnWorkerThread();
        if (Build.VERSION.SDK_INT >= 30) {
            SparseArray<Long> timestamps = measurementContext.getStorage().getTriggerTimestamps();
            for (zznk trigger : (List<zznk>) this.triggers) {
                int id = trigger.OooOOO0;
                // For example, a stored value of 100 with an OooOO0o of 150 queues the trigger,
                // while a stored value of 150 or more skips it.
                if (!timestamps.contains(id) || timestamps.get(id).longValue() < trigger.OooOO0o) {
                    measurementContext.getPendingTriggers().add(trigger);
                }
            }
            measurementContext.sendPendingTriggers();
        }
    }
}
