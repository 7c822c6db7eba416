/*
 * Timer task that, when it runs, verifies the host's state and then disconnects the host from the
 * service if it is still connected, logging the disconnect at verbose level.
 */
package com.calvotro.daysmatter.cosmi;

public final class InactivityTimerTask extends TimerTask2 {

    public final AppMeasurementHost host;

    public InactivityTimerTask(AppMeasurementHost host, TaskConfig config) {
        super(config);
        this.host = host;
    }

    @Override // com.calvotro.daysmatter.cosmi.TimerTask2
    public final void runTask() {
        AppMeasurementHost host = this.host;
        host.verifyState();
        if (host.isConnected()) {
            host.getLog().verbose.log("Inactivity, disconnecting from the service");
            host.disconnect();
        }
    }
}
