/*
 * Resolves an app instance id inside a Callable so it can run on an executor. The id is returned
 * only when analytics storage is allowed both by the stored consent for the request's app id and
 * by the consent string carried in the request. Otherwise the method logs a warning and returns
 * null.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final zzp request;
    public final AppContext measurementHelper;

    public AppInstanceIdCallable(AppContext appContext, zzp zzpValue) {
        this.request = zzpValue;
        this.measurementHelper = appContext;
    }

    @Override
    public final Object call() throws Exception {
        zzp zzp = this.request;
        String str = zzp.OooOO0O;
        // Fails fast on an empty app id, before any consent lookup.
        Preconditions.checkNotEmpty(str);
        AppContext appContext = this.measurementHelper;
        if (appContext.getConsentSettings(str).isAllowed(ConsentSettings.ConsentType.ANALYTICS_STORAGE) && ConsentSettings.parse(100, zzp.Oooo000).isAllowed(ConsentSettings.ConsentType.ANALYTICS_STORAGE)) {
            return appContext.resolveApp(zzp).getAppInstanceId();
        }
        appContext.getLog().warning.logMessage("Analytics storage consent denied. Returning null app instance id");
        return null;
    }
}
