/*
 * A Runnable that does one of two jobs chosen by taskType, which the constructor sets: 0 pushes
 * DMA consent settings to a bound measurement service, and 1 builds and initializes an upload
 * controller's components and then does first-run bookkeeping. The component field is cast to the
 * type the chosen branch needs, so it must hold an AppMeasurementHost for type 0 and an
 * UploadController for type 1.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

public final class DelayedConsentTask implements Runnable {
    /**
     * Fixed at construction: 0 from the no-argument constructor, 1 from the controller
     * constructor.
     */
    public final int taskType;
    public MeasurementComponent component;

    public DelayedConsentTask() {
        taskType = 0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (taskType) {
            case 0: {
                // Sends the DMA consent settings to the bound service
                AppMeasurementHost appMeasurementHost = (AppMeasurementHost) component;
                AppInstanceIdClient appInstanceIdClient = appMeasurementHost.client;
                // With no client bound the send is skipped and only an error is logged, so nothing
                // is marked as sent.
                if (appInstanceIdClient == null) {
                    appMeasurementHost.getLogger().errorLogger.log("Failed to send Dma consent settings to service");
                } else {
                    try {
                        appInstanceIdClient.sendConsent(appMeasurementHost.getDmaConsentSettings(false));
                        // Reached only when sendConsent returns without throwing, so a
                        // RemoteException leaves the settings unmarked.
                        appMeasurementHost.markDmaSent();
                    } catch (RemoteException e) {
                        appMeasurementHost.getLogger().errorLogger.log(e, "Failed to send Dma consent settings to the service");
                    }
                }
                return;
            }
            default: {
                // Creates and initializes the upload components, then removes stale trigger uris
                UploadController controller = (UploadController) component;
                // Initialization must run on the worker thread; the check comes before any
                // component is built.
                controller.getWorker().checkOnWorkerThread();
                controller.monitor = new UploadMonitor(controller);
                UploadDatabase newDatabase = new UploadDatabase(controller);
                newDatabase.initialize();
                controller.database = newDatabase;
                MeasurementConfig config = controller.getConfig();
                ConfigProvider configProvider = controller.configProvider;
                // The provider must be non-null before it is copied into the config.
                Preconditions.checkNotNull(configProvider);
                config.provider = configProvider;
                UploadPreferences preferences = new UploadPreferences(controller);
                preferences.initialize();
                controller.preferences = preferences;
                UploadScheduler scheduler = new UploadScheduler(controller);
                scheduler.initialize();
                controller.scheduler = scheduler;
                UploadSessionTracker sessionTracker = new UploadSessionTracker(controller);
                sessionTracker.initialize();
                controller.sessionTracker = sessionTracker;
                UploadAlarmManager alarmManager = new UploadAlarmManager(controller);
                alarmManager.initialize();
                controller.alarmManager = alarmManager;
                controller.dispatcher = new UploadDispatcher(controller);
                // Compares the created and initialized counters kept on the controller; a mismatch
                // is only logged and setup carries on.
                if (controller.componentsCreated != controller.componentsInitialized) {
                    MeasurementLogger logger = controller.getLogger();
                    Integer created = controller.componentsCreated;
                    Integer initialized = controller.componentsInitialized;
                    logger.errorLogger.log("Not all upload components initialized", created, initialized);
                }
                controller.initialized = true;
                controller.getWorker().checkOnWorkerThread();
                UploadDatabase preparedDatabase = controller.database;
                UploadController.checkComponent(preparedDatabase);
                // The database is prepared before the stale-row cleanup below reads it.
                preparedDatabase.prepareDatabase();
                UploadDatabase database = controller.database;
                UploadController.checkComponent(database);
                database.checkInitialized();
                database.checkNotMain();
                if (database.canUseDatabase()) {
                    ConfigFlag<Long> maxAge = Flags.TRIGGER_URI_MAX_AGE;
                    // A maximum age of 0 turns the cleanup off.
                    if (maxAge.get(null).longValue() != 0L) {
                        SQLiteDatabase sqLiteDatabase = database.getDatabase();
                        // Deletes rows whose timestamp is more than the maximum age away from now
                        // in either direction; with a max age of 1000 and now at 5000, a row at
                        // 3500 (gap 1500) is deleted while one at 6000 (gap 1000) is kept.
                        int deleted = sqLiteDatabase.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()),
                                String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            MeasurementLogger logger = database.getLogger();
                            Integer rowsDeleted = deleted;
                            logger.debugLogger.log(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // Stored only while still 0, so the first initialization time is kept across later
                // runs.
                if (controller.preferences.initTimestamp.get() == 0L) {
                    LongPreference initTimestamp = controller.preferences.initTimestamp;
                    initTimestamp.set(System.currentTimeMillis());
                }
                // Called last, after every component is assigned and the database is tidied.
                controller.finishInitialization();
                return;
            }
        }
    }

    /**
     * Sets taskType 1 so run takes the upload initialization branch; the token is not stored.
     */
    public DelayedConsentTask(UploadController controller, UploadInitToken token) {
        taskType = 1;
        component = controller;
    }
}
