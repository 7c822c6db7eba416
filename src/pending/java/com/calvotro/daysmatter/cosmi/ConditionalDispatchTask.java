package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

/**
 * Runnable that hands an event to one of two service calls, depending on whether
 * the event's value is present.
 */
public final class ConditionalDispatchTask implements Runnable {
    public final zzaf event;
    public final zzp info;
    public final zzia service;

    public ConditionalDispatchTask(zzia service, zzaf event, zzp info) {
        this.event = event;
        this.info = info;
        this.service = service;
    }

    @Override
    public final void run() {
        zzia state = this.service;
        // Runs on state.OooO0oo before either dispatch, whichever branch follows.
        state.OooO0oo.OoooOOO();
        zzaf event = this.event;

        // A null zza() result selects OooOOO and a non-null one selects OooOooo. Both receive the
        // same info.
        if (event.OooOOO0.zza() == null) {
            state.OooO0oo.OooOOO(event, this.info);
        } else {
            state.OooO0oo.OooOooo(event, this.info);
        }
    }
}
