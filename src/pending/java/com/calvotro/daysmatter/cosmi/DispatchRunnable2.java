/*
 * Runs one of two deferred actions, picked by the constructor used. The event-bus form polls its
 * queue and hands the post to the holder, so something must be queued before run; an empty queue
 * throws IllegalStateException. The other form calls OoooOOO and then Oooo0o with the stored zzp
 * on the zzia's OooO0oo field.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

public final class DispatchRunnable2 implements Runnable {
    // 0: deliver the next queued post to the bus; 1: measurement callback
    public final int kind;
    public final Object payload;
    public final Object target;

    public DispatchRunnable2(EventBusHolder eventBusHolder) {
        this.kind = 0;
        // Each runnable gets a fresh queue of its own.
        FactoryQueue factoryQueue = new FactoryQueue();
        this.target = eventBusHolder;
        this.payload = factoryQueue;
    }

    public DispatchRunnable2(zzia zziaVar, zzp zzpVar) {
        this.kind = 1;
        this.target = zziaVar;
        this.payload = zzpVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PooledEvent32 poll = ((FactoryQueue) this.payload).poll();
                if (poll == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventBusHolder) this.target).handlePendingPost(poll);
                return;
            default:
                zzia zziaVar = (zzia) this.target;
                zziaVar.OooO0oo.OoooOOO();
                zziaVar.OooO0oo.Oooo0o((zzp) this.payload);
                return;
        }
    }
}
