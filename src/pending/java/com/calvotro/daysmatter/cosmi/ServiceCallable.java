/*
 * When called, runs OoooOOO on the service's OooO0oo, then wraps the result of OooO0O0 applied to
 * the params' OooOO0O field in a new zzak.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzak;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable<zzak> {
    public final zzp params;

    public final zzia service;

    public ServiceCallable(zzia service, zzp params) {
        this.params = params;
        this.service = service;
    }

    @Override
    public final zzak call() throws Exception {
        zzia owner = service;
        // Both calls read OooO0oo from the same service instance, and this one runs first.
        owner.OooO0oo.OoooOOO();
        return new zzak(owner.OooO0oo.OooO0O0(params.OooOO0O));
    }
}
