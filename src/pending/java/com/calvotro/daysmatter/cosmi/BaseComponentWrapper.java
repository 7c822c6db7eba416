/*
 * Gives subclasses typed access to components held by the shared AppController. Each getter reads
 * a field from the controller, passes it through AppController.checkInitialized and returns it.
 * release only runs the executor's worker-thread check.
 */
package com.calvotro.daysmatter.cosmi;

public class BaseComponentWrapper extends FontCallback {
    public final RecentTodayViewModel getMessageQueue() {
        RecentTodayViewModel model = ((AppController) this.controller).messageQueue;
        AppController.checkInitialized(model);
        return model;
    }

    public final MeasurementContext getSessionManager() {
        MeasurementContext measurementContext = ((AppController) this.controller).sessionManager;
        AppController.checkInitialized(measurementContext);
        return measurementContext;
    }

    public final TimerPresenter getEventStore() {
        TimerPresenter timerPresenter = ((AppController) this.controller).eventStore;
        AppController.checkInitialized(timerPresenter);
        return timerPresenter;
    }

    public BaseComponentWrapper(AppController appController) {
        super(appController);
    }

    @Override
    public final void release() {
        // The executor goes through checkComponent rather than checkInitialized before its
        // checkOnWorkerThread call.
        TaskExecutor2 taskExecutor2 = ((AppController) this.controller).executor;
        AppController.checkComponent(taskExecutor2);
        taskExecutor2.checkOnWorkerThread();
    }
}
