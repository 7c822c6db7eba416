/*
 * Runnable that, when run, calls two methods on the stored service's OooO0oo object in sequence;
 * only the second call receives the stored metadata.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

public final class ServiceUploadTask implements Runnable {
    public final zzp metadata;
    public final zzia service;

    public ServiceUploadTask(zzia service, zzp metadata) {
        this.metadata = metadata;
        this.service = service;
    }

    @Override
    public final void run() {
        zzia serviceImpl = service;
        serviceImpl.OooO0oo.OoooOOO();
        serviceImpl.OooO0oo.Oooo0OO(metadata);
    }
}
