/*
 * Runnable that updates the last session id and the time record kept on the AppContext reached
 * through the service, after the scheduler's worker-thread check. A null property name changes the
 * context only when the session id matches or none is stored. A named property always replaces
 * both values.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzia;

public final class UserPropertyTask implements Runnable {
    public final zzia service;
    public final String userPropertyName;
    public final String sessionId;
    public final String origin;
    public final long timestamp;

    public UserPropertyTask(zzia measurementService, String propertyName, String sessionId, String origin, long timestamp) {
        this.userPropertyName = propertyName;
        this.sessionId = sessionId;
        this.origin = origin;
        this.timestamp = timestamp;
        this.service = measurementService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String propertyName = this.userPropertyName;
        String sessionId = this.sessionId;
        zzia measurementService = this.service;
        // With a null name and a stored id of "a", an incoming "a" keeps the id and clears the
        // record, while an incoming "b" leaves both unchanged.
        if (propertyName == null) {
            AppContext appContext = measurementService.OooO0oo;
            appContext.getScheduler().checkOnWorkerThread();
            String currentSessionId = appContext.lastSessionId;
            if (currentSessionId == null || currentSessionId.equals(sessionId)) {
                appContext.lastSessionId = sessionId;
                appContext.lastTimeRecord = null;
                return;
            }
            return;
        }
        // The record is built from this task's timestamp, origin and name, then stored along with
        // the new session id.
        TimeRecord timeRecord = new TimeRecord(this.timestamp, this.origin, propertyName);
        AppContext appContext = measurementService.OooO0oo;
        appContext.getScheduler().checkOnWorkerThread();
        String currentSessionId = appContext.lastSessionId;
        if (currentSessionId != null) {
            currentSessionId.equals(sessionId);
        }
        appContext.lastSessionId = sessionId;
        appContext.lastTimeRecord = timeRecord;
    }
}
