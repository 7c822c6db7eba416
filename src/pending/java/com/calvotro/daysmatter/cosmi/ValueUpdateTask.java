/*
 * Stores newValue as the app state's lastValue and fires onValueChanged when it replaces a
 * different non-null value; owner and newValue must be set before run.
 */
package com.calvotro.daysmatter.cosmi;

public final class ValueUpdateTask implements Runnable {
    public MeasurementContext owner;
    public String newValue;

    public ValueUpdateTask() {
    }

    @Override
    public final void run() {
        // Throws ClassCastException unless owner.app is an AppController.
        AppController appController = (AppController) this.owner.app;
        AppState settings = appController.getState();
        String oldVal = settings.lastValue;
        String newVal = this.newValue;
        // A change is only reported when a previous value existed and differs.
        boolean changed = (oldVal == null || oldVal.equals(newVal)) ? false : true;
        // Stored even when unchanged, so a first value is saved silently.
        settings.lastValue = newVal;
        if (changed) {
            appController.getState().onValueChanged();
        }
    }
}
