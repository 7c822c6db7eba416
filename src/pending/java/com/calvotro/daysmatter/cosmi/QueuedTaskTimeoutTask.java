/*
 * A timer task tied to a measurement host that, when its delay callback fires, writes a warning to
 * the host's logger saying queued tasks have waited a long time.
 */
package com.calvotro.daysmatter.cosmi;

public final class QueuedTaskTimeoutTask extends TimerTask2 {
    public final AppMeasurementHost owner;

    public QueuedTaskTimeoutTask(AppMeasurementHost appMeasurementHost, TaskConfig taskConfig) {
        super(taskConfig);
        this.owner = appMeasurementHost;
    }

    @Override
    public final void onTasksDelayed() {
        this.owner.logger().warningLog.log("Tasks have been queued for a long time");
    }
}
