/*
 * Runnable with two jobs, chosen by a type code. Type 0 applies a Bundle of parameters to an app's
 * stored raw events: it reads them in pages from SQLite, rebuilds each event with its parameters,
 * inserts it through the event builder and rewrites the row in place. Type 1 fetches the app
 * instance id under a lock on an AtomicReference, respecting analytics-storage consent. It stores
 * the id and wakes any thread waiting on that reference.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsTask implements Runnable {

    /**
     * Zero selects the raw-event rewrite. Any other value, and only 1 is ever set here, selects
     * the app instance id fetch.
     */
    public final int taskType;
    public Parcelable extra;
    public Object param;
    public Object target;

    /**
     * Leaves extra, param and target null. Before run, the caller must set them to a Bundle, an
     * app id string and a zzia, because case 0 casts them to those types.
     */
    public AnalyticsTask() {
        this.taskType = 0;
    }

    /**
     * Here target is the reference that receives the id, extra is passed to the client, and param
     * is the host that supplies settings, logger and client.
     */
    public AnalyticsTask(AppMeasurementHost appMeasurementHost, AtomicReference atomicReference, zzp zzp) {
        this.taskType = 1;
        this.target = atomicReference;
        this.extra = zzp;
        this.param = appMeasurementHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        Parcelable extra = this.extra;
        Object param = this.param;
        Object target = this.target;
        switch (type) {
            case 0:
                zzia task = (zzia) target;
                task.getClass();
                String appId = (String) param;
                AppContext appContext = task.OooO0oo;
                // A non-empty bundle enters the paging loop. That loop exits only by returning, so
                // the cleanup below runs only when the bundle is empty.
                if (!((Bundle) extra).isEmpty()) {
                    DatabaseHelper2 databaseHelper = appContext.databaseHelper;
                    AppContext.checkDbHelper(databaseHelper);
                    databaseHelper.applyParams((Bundle) extra, appId);
                    DatabaseHelper2 eventsHelper = appContext.databaseHelper;
                    AppContext.checkDbHelper(eventsHelper);
                    eventsHelper.assertMainThread();
                    eventsHelper.checkInitialized();
                    // Starting at -1 makes the first query, rowid > -1, include every row.
                    long lastRowId = -1;
                    // Pages through the stored raw events (1000 rows at a time) and rewrites them with the merged parameters.
                    while (true) {
                        ArrayList records = new ArrayList();
                        Cursor cursor = null;
                        try {
                            // Each page is at most 1000 rows for this app, ordered by rowid. Only
                            // rows after the last one handled are read, so each page resumes where
                            // the previous one stopped.
                            cursor = eventsHelper.getWritableDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", new String[]{appId, String.valueOf(lastRowId)}, null, null, "rowid", "1000");
                            // An empty page means every row has been handled, and the task ends.
                            if (!cursor.moveToFirst()) {
                                return;
                            }
                            do {
                                long rowId = cursor.getLong(0);
                                long metadataFingerprint = cursor.getLong(3);
                                boolean realtime = false;
                                // The realtime column counts as true only when it equals 1.
                                if (cursor.getLong(5) == 1) {
                                    realtime = true;
                                }
                                byte[] blob = cursor.getBlob(4);
                                try {
                                    // If the stored blob fails to parse, the row is skipped (see
                                    // the catch below), but its rowid still moves the paging
                                    // cursor forward.
                                    Event.Builder builder = (Event.Builder) ProtoUtils.mergeFrom(Event.newBuilder(), blob);
                                    String name = cursor.getString(1);
                                    // A null name column is stored as the empty string.
                                    if (name == null) {
                                        name = "";
                                    }
                                    builder.ensureMutable();
                                    Event.setName((Event) builder.message, name);
                                    long timestamp = cursor.getLong(2);
                                    builder.ensureMutable();
                                    Event.setTimestamp(timestamp, (Event) builder.message);
                                    FontCallback fontCallback = eventsHelper.getFontCallback();
                                    Event event = (Event) builder.build();
                                    Bundle params = new Bundle();
                                    // Each parameter is converted to a Bundle entry using the
                                    // first type it has, checked in this order: double, float
                                    // ratio, long timestamp, string label, then a non-empty item
                                    // list. A parameter with none of these is logged and dropped.
                                    Iterator<MetricEvent> iterator = event.getParams().iterator();
                                    while (iterator.hasNext()) {
                                        MetricEvent metric = iterator.next();
                                        if (metric.hasDoubleValue()) {
                                            params.putDouble(metric.getName(), metric.getDoubleValue());
                                        } else if (metric.hasRatio()) {
                                            params.putFloat(metric.getName(), metric.getRatio());
                                        } else if (metric.hasTimestamp()) {
                                            params.putLong(metric.getName(), metric.getTimestamp());
                                        } else if (metric.hasLabel()) {
                                            params.putString(metric.getName(), metric.getLabel());
                                        } else if (!metric.getItemsList().isEmpty()) {
                                            params.putParcelableArray(metric.getName(), ProtoUtils.toBundleArray((ProtoList) metric.getItemsList()));
                                        } else {
                                            fontCallback.getLogger().errorLogger.log(metric, "Unexpected parameter type for parameter");
                                        }
                                    }
                                    // The "_o" entry becomes the record's origin and is removed
                                    // from its params. A missing entry gives an empty origin.
                                    String origin = params.getString("_o");
                                    params.remove("_o");
                                    EventRecord5 record = new EventRecord5(event.getName(), origin == null ? "" : origin, params, event.getTimestamp());
                                    EventBuilder eventBuilder = eventsHelper.getEventBuilder();
                                    Bundle recordParams = record.params;
                                    eventBuilder.validateParams(recordParams, (Bundle) extra);
                                    EventBuilder insertBuilder = eventsHelper.getEventBuilder();
                                    AppController appController = (AppController) eventsHelper.app;
                                    AppConfig appConfig = appController.config;
                                    appConfig.getClass();
                                    // The limit passed to insertEvent is the configured value
                                    // clamped to 25..100. For example, 10 becomes 25, 500 becomes
                                    // 100 and 60 stays 60.
                                    insertBuilder.insertEvent(record, Math.max(Math.min(appConfig.getInt(appId, FeatureFlags.maxEventsFlag), 100), 25));
                                    long fingerprint = ((Event) builder.message).getFingerprint();
                                    // DayRecord only carries values to the update pass below.
                                    // There, startMillis is read back as the row id, endMillis as
                                    // the metadata fingerprint, repeating as the realtime bit,
                                    // reminderMillis as the event fingerprint, and category as the
                                    // record.
                                    records.add(new DayRecord(rowId, metadataFingerprint, realtime, fingerprint, record));
                                } catch (IOException e) {
                                    eventsHelper.getLogger().errorLogger.log("Data loss. Failed to merge raw event. appId", AppLogger.newStringWrapper(appId), e);
                                    // A failed row advances lastRowId here, because it never
                                    // reaches the update loop that advances it for successful
                                    // rows.
                                    lastRowId = Math.max(lastRowId, rowId);
                                }
                            } while (cursor.moveToNext());
                        } catch (SQLiteException e) {
                            // A query failure ends the whole task, with no cleanup.
                            eventsHelper.getLogger().errorLogger.log("Data loss. Error querying raw events. appId", AppLogger.newStringWrapper(appId), e);
                            return;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Updates run only after the cursor is closed. Each collected row is
                        // rewritten in place, matched by its rowid.
                        Iterator recordIterator = records.iterator();
                        while (recordIterator.hasNext()) {
                            DayRecord dayRecord = (DayRecord) recordIterator.next();
                            EventRecord5 pendingRecord = dayRecord.category;
                            long recordRowId = dayRecord.startMillis;
                            String[] whereArgs = new String[1];
                            String recordOrigin = pendingRecord.origin;
                            Bundle recordBundle = pendingRecord.params;
                            String recordName = pendingRecord.name;
                            ObjectValue objectValue = new ObjectValue((AppController) eventsHelper.app, recordOrigin, appId, recordName, pendingRecord.timestamp, dayRecord.reminderMillis, recordBundle);
                            eventsHelper.assertMainThread();
                            eventsHelper.checkInitialized();
                            ContentValues contentValues = new ContentValues();
                            String eventAppId = objectValue.appId;
                            Checks.checkNotEmpty(eventAppId);
                            byte[] data = eventsHelper.getFontCallback().getBytes(objectValue).getBytes();
                            contentValues.put("app_id", eventAppId);
                            contentValues.put("name", objectValue.name);
                            contentValues.put("timestamp", Long.valueOf(objectValue.timestamp));
                            contentValues.put("metadata_fingerprint", Long.valueOf(dayRecord.endMillis));
                            contentValues.put("data", data);
                            // The realtime bit is written back as 1 or 0, the same encoding the
                            // read side checks.
                            contentValues.put("realtime", Integer.valueOf(dayRecord.repeating ? 1 : 0));
                            try {
                                whereArgs[0] = String.valueOf(recordRowId);
                                long updatedRows = eventsHelper.getWritableDatabase().update("raw_events", contentValues, "rowid = ?", whereArgs);
                                // Update failures are only logged and do not stop the loop. Any
                                // row count other than one is logged along with the count.
                                if (updatedRows != 1) {
                                    eventsHelper.getLogger().errorLogger.log("Failed to update raw event. appId, updatedRows", AppLogger.newStringWrapper(eventAppId), updatedRows);
                                }
                            } catch (SQLiteException e) {
                                eventsHelper.getLogger().errorLogger.log("Error updating raw event. appId", AppLogger.newStringWrapper(eventAppId), e);
                            }
                            // lastRowId ends the batch at the highest rowid handled. For example,
                            // after rows 1 to 1000 the next query asks for rowid > 1000.
                            if (recordRowId > lastRowId) {
                                lastRowId = recordRowId;
                            }
                        }
                    }
                }
                DatabaseHelper2 cleanupHelper = appContext.databaseHelper;
                AppContext.checkDbHelper(cleanupHelper);
                cleanupHelper.cleanup(appId);
                return;
            default:
                // Every exit from this block calls notify on the reference while holding its lock,
                // so a thread waiting on the reference is always woken.
                synchronized ((AtomicReference) target) {
                    try {
                        try {
                            // When analytics-storage consent is not granted, the stored id, the
                            // consent value and the reference are all cleared before the waiter is
                            // woken.
                            if (!((AppMeasurementHost) param).getSettings().getConsent().isGranted(ConsentSettings.ConsentType.ANALYTICS_STORAGE)) {
                                ((AppMeasurementHost) param).getLogger().debugLogger.log("Analytics storage consent denied; will not get app instance id");
                                ((AppMeasurementHost) param).getPreferences().setAppInstanceId(null);
                                Consent consent = ((AppMeasurementHost) param).getSettings().consentValue;
                                consent.set((String) null);
                                ((AtomicReference) target).set(null);
                                ((AtomicReference) target).notify();
                                return;
                            }
                            AppInstanceIdClient appInstanceIdClient = ((AppMeasurementHost) param).appInstanceIdClient;
                            // With no client, the reference is left unchanged and the waiter is
                            // simply woken.
                            if (appInstanceIdClient == null) {
                                ((AppMeasurementHost) param).getLogger().errorLogger.log("Failed to get app instance id");
                                ((AtomicReference) target).notify();
                                return;
                            }
                            Checks.checkNotNull((zzp) extra);
                            ((AtomicReference) target).set(appInstanceIdClient.fetchAppInstanceId((zzp) extra));
                            // Only a non-null id is saved to preferences and the consent value.
                            // onAppInstanceIdFetched runs whether or not an id came back.
                            String appInstanceId = (String) ((AtomicReference) target).get();
                            if (appInstanceId != null) {
                                ((AppMeasurementHost) param).getPreferences().setAppInstanceId(appInstanceId);
                                ((AppMeasurementHost) param).getSettings().consentValue.set(appInstanceId);
                            }
                            ((AppMeasurementHost) param).onAppInstanceIdFetched();
                            ((AtomicReference) target).notify();
                            return;
                        } catch (RemoteException e) {
                            ((AppMeasurementHost) param).getLogger().errorLogger.log(e, "Failed to get app instance id");
                            ((AtomicReference) target).notify();
                            return;
                        }
                    } catch (Throwable t) {
                        ((AtomicReference) target).notify();
                        throw t;
                    }
                }
        }
    }
}
