/*
 * Runnable whose kind picks one of four jobs: completing a task with a Callable's result or
 * exception, sending a callback to the measurement service with app info, storing proposed DMA
 * consent settings and syncing them, or queueing a runnable on an AppContext. target and argument
 * are cast according to kind, so a mismatched kind fails at the cast. Kinds 1 through 3 check that
 * they run on the worker thread.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    // Note the order: the first argument becomes the argument, the second the target.
    public DispatchTask(Object argument, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // kind selects which of the four tasks this runnable performs.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskSource taskSource = (TaskSource) this.target;
                try {
                    // Completion happens at most once: if the task is already completed the result
                    // is dropped; notifyAll wakes threads waiting on the lock before completion
                    // listeners are dispatched.
                    Object obj = ((Callable) this.argument).call();
                    TaskImpl task = taskSource.task;
                    synchronized (task.lock) {
                        if (!task.completed) {
                            task.completed = true;
                            task.result = obj;
                            task.lock.notifyAll();
                            task.dispatchCompletion();
                        }
                    }
                    return;
                } catch (Exception e) {
                    taskSource.setException(e);
                    return;
                }
            case 1:
                MeasurementCallback callback = (MeasurementCallback) this.target;
                MeasurementServiceClient client = ((AppMeasurementDynamiteService) this.argument).OooO0oo.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                client.runOnService(new ServiceCallbackTask(client, client.getAppInfo(false), callback));
                return;
            case 2:
                DmaConsentSettings proposed = (DmaConsentSettings) this.target;
                MeasurementContext measurementContext = (MeasurementContext) this.argument;
                PersistedConfig persistedConfig = measurementContext.getPersistedConfig();
                persistedConfig.checkOnWorkerThread();
                persistedConfig.checkOnWorkerThread();
                DmaConsentSettings stored = DmaConsentSettings.parse(persistedConfig.getPreferences().getString("dma_consent_settings", null));
                Integer num = proposed.source;
                // A proposed source that cannot override the stored one is logged at info level
                // and nothing is written.
                if (!ConsentSettings.canOverride(num, stored.source)) {
                    measurementContext.getLogger().infoLogger.logValue(num, "Lower precedence consent source ignored, proposed source");
                    return;
                }
                SharedPreferences.Editor edit = persistedConfig.getPreferences().edit();
                edit.putString("dma_consent_settings", proposed.serialized);
                edit.apply();
                measurementContext.getLogger().verboseLogger.logValue(proposed, "Setting DMA consent(FE)");
                AppController appController = (AppController) measurementContext.host;
                MeasurementServiceClient serviceClient = appController.getServiceClient();
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                // A remote service reporting a version below 241200 is restarted instead of being
                // sent a ConsentSyncTask.
                if (serviceClient.usesRemoteService() && serviceClient.getServiceSettings().getServiceVersion() < 241200) {
                    appController.getServiceClient().restartService(false);
                    return;
                }
                MeasurementServiceClient syncClient = appController.getServiceClient();
                syncClient.checkOnWorkerThread();
                syncClient.checkInitialized();
                ConsentSyncTask syncTask = new ConsentSyncTask();
                syncTask.target = syncClient;
                syncClient.runOnService(syncTask);
                return;
            default:
                AppContext appContext = (AppContext) this.target;
                appContext.checkStarted();
                appContext.getWorker().checkOnWorkerThread();
                // The pending list is created on first use; the runnable is appended and
                // processing is triggered at once.
                if (appContext.pendingTasks == null) {
                    appContext.pendingTasks = new ArrayList<>();
                }
                appContext.pendingTasks.add((Runnable) this.argument);
                appContext.processPendingTasks();
                return;
        }
    }
}
