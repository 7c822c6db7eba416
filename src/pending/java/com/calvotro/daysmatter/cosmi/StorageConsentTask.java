/*
 * Runnable that sends storage consent settings to the measurement service through the host's
 * service client. The service field must be assigned before run. A missing client or a
 * RemoteException is logged and the task ends.
 */
package com.calvotro.daysmatter.cosmi;

public final class StorageConsentTask implements java.lang.Runnable
{
    public AppMeasurementHost service;
    
    @Override
    public final void run()
    {
        final AppMeasurementHost
                host = this.service;
        AppInstanceIdClient client = host.serviceClient;
        
        // A null client means no service connection, so nothing is sent.
        if (client == null)
        {
            host.getLogger().error.log("Failed to send storage consent settings to service");
            return;
        }
        
        try
        {
            client.sendConsentSettings(host.buildAppInfo(false));
            // Reached only when sendConsentSettings returns without throwing.
            host.onServiceCallCompleted();
        }
        catch (android.os.RemoteException e)
        {
            host.getLogger().error.logWithValue(e, "Failed to send storage consent settings to the service");
        }
    }
}
