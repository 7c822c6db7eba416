/*
 * Handles the loss of the measurement service binding: on the worker thread it clears the host's
 * service reference, logs the disconnect and asks the host to reconnect.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable {
    public final MeasurementServiceConnection owner;

    public ServiceDisconnectTask(MeasurementServiceConnection owner) {
        this.owner = owner;
    }

    public final void run() {
        AppController controller = (AppController) owner.host.app;
        ComponentName componentName = new ComponentName(controller.context, "com.google.android.gms.measurement.AppMeasurementService");
        AppMeasurementHost host = owner.host;
        host.checkOnWorkerThread();
        // Acts only if a service is still held, so a repeated disconnect neither logs again nor
        // triggers another reconnect.
        if (host.service != null) {
            host.service = null;
            host.getLog().serviceLogger.log(componentName, "Disconnected from device MeasurementService");
            host.checkOnWorkerThread();
            host.reconnect();
        }

    }
}
