/*
 * Timer task that tells its measurement context the timer fired each time it runs. Its scheduling
 * settings come from the task config passed to the base class.
 */
package com.calvotro.daysmatter.cosmi;

public final class TaskWrapper extends TimerTask2 {

    public final MeasurementContext context;

    public TaskWrapper(MeasurementContext measurementContext, TaskConfig taskConfig) {
        super(taskConfig);
        this.context = measurementContext;
    }

    @Override
    public final void onRun() {
        this.context.onTimerFired();
    }
}
