/*
 * Runs one request for the app instance id against the host's service and reports the outcome to a
 * listener. With analytics storage consent it fetches the id and, when non-null, caches it in the
 * frontend and in preferences. Without consent it never calls the service and clears both cached
 * copies instead.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class AppInstanceIdFetcher implements Runnable
{
    public final zzp request;
    public final BundleCallback listener;
    public final AppMeasurementHost host;
    
    public AppInstanceIdFetcher(final AppMeasurementHost host, final zzp request, final BundleCallback listener) {
        this.request = request;
        this.listener = listener;
        this.host = host;
    }
    
    @Override
    public final void run() {
        final zzp request = this.request;
        final BundleCallback listener = this.listener;
        final AppMeasurementHost host = this.host;
        String string = null;
        try {
            if (host.getPreferences().getConsentSettings().isGranted(ConsentSettings.Type.ANALYTICS_STORAGE)) {
                final AppInstanceIdClient service = host.service;
                // The early return still passes through the finally block, so the listener
                // receives null.
                if (service == null) {
                    host.getLogger().error.log("Failed to get app instance id");
                    return;
                }
                Preconditions.checkNotNull(request);
                string = service.getAppInstanceId(request);
                // A null id leaves existing cached copies in place, but the service is still
                // marked active.
                if (string != null) {
                    host.getFrontend().setCachedAppInstanceId(string);
                    host.getPreferences().appInstanceId.set(string);
                }
                host.markServiceActive();
            }
            else {
                host.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                host.getFrontend().setCachedAppInstanceId(null);
                host.getPreferences().appInstanceId.set(null);
            }
        }
        catch (RemoteException ex) {
            // When getAppInstanceId throws, string is still null, nothing is cached and
            // markServiceActive is skipped.
            host.getLogger().error.log(ex, "Failed to get app instance id");
        }
        finally {
            // The listener always gets an answer, null when no id was obtained.
            host.getUtils().deliverResult(string, listener);
        }
    }
}
