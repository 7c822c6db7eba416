/*
 * Runnable that hands a stored request to an AppContext reached through the service field; both
 * public fields must be assigned before run.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

public final class ServiceRequestTask implements Runnable {
    @Override
    public final void run() {
        AppContext appContext = this.service.OooO0oo;
        // handleRequest follows prepare in the same call, so the context is prepared each time
        // this task runs.
        appContext.prepare();
        appContext.handleRequest(this.request);
    }

    public zzia service;
    public zzp request;
}
