/*
 * Handles the outcome of one upload-queue request, whether it failed or succeeded. A status other
 * than 200 or 204, or any exception, counts as failure and marks the batch failed. Success deletes
 * the batch row and may start the next upload for the same app. The call must run on the
 * scheduler's thread, and the finally block always clears uploadInProgress and calls finishUpload.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.IOException;
import java.util.Map;

public final class UploadCallback implements FailureListener {
    public final String appId;
    public final EventRecord batch;
    public final AppContext service;

    public UploadCallback(AppContext context, String s, EventRecord record) {
        this.appId = s;
        this.batch = record;
        this.service = context;
    }

    @Override
    public final void onFailure(String url, int statusCode, IOException exception, byte[] body, Map headers) {
        AppContext service = this.service;
        service.getScheduler().assertOnThread();
        service.ensureStarted();
        String appId = this.appId;
        EventRecord batch = this.batch;
        try {
            // For example, status 200 with a non-null exception still takes the failure branch,
            // while 204 with no exception takes the success branch.
            if (statusCode != 200 && statusCode != 204 || exception != null) {
                service.getLogger().verbose.logPair("Network upload failed. Will retry later. appId, status", appId, statusCode);
                if (batch != null) {
                    DatabaseHelper2 database = service.database;
                    AppContext.checkInitialized(database);
                    // The same batch.timestamp value identifies the queue row here and in the
                    // delete below.
                    database.markUploadFailed(batch.timestamp);
                }
                service.updateUploadSchedule();
            } else {
                if (batch != null) {
                    DatabaseHelper2 database = service.database;
                    AppContext.checkInitialized(database);
                    Long rowId = batch.timestamp;
                    database.assertOnWorkerThread();
                    database.assertInitialized();
                    QyProvider.ensureInitialized();
                    if (((AppController) database.host).config.isFeatureEnabled(null, FeatureFlags.UPLOAD_QUEUE)) {
                        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
                        String[] selectionArgs = {String.valueOf(rowId)};
                        try {
                            // Exactly one row is expected for the rowid; any other count only logs
                            // a warning and processing continues.
                            if (sqLiteDatabase.delete("upload_queue", "rowid=?", selectionArgs) != 1) {
                                database.getLogger().warn.log("Deleted fewer rows from upload_queue than expected");
                            }
                        } catch (SQLiteException e) {
                            database.getLogger().error.logValue(e, "Failed to delete a MeasurementBatch in a upload_queue table");
                            // Rethrown after logging; the finally block still resets the upload
                            // state.
                            throw e;
                        }
                    }
                }
                service.getLogger().verbose.logPair("Successfully uploaded batch from upload queue. appId, status", appId, statusCode);
                if (service.getConfig().isFeatureEnabled(null, FeatureFlags.UPLOAD_QUEUE)) {
                    NetworkStatusChecker networkChecker = service.networkChecker;
                    AppContext.checkInitialized(networkChecker);
                    if (networkChecker.isConnected()) {
                        DatabaseHelper2 database = service.database;
                        AppContext.checkInitialized(database);
                        if (database.hasQueuedUploads(appId)) {
                            // Returns before updateUploadSchedule while the next batch goes out;
                            // the finally block still runs.
                            service.uploadNextBatch(appId);
                            return;
                        }
                    }
                }
                service.updateUploadSchedule();
            }
        } finally {
            service.uploadInProgress = false;
            service.finishUpload();
        }
    }
}
