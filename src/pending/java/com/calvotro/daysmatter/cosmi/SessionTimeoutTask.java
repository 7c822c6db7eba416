/*
 * Stores the given timeout in the preferences' sessionTimeout value unchanged, with no range
 * check, and then logs it at debug level.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * Set inactivity timeout for session.
 */
public final class SessionTimeoutTask implements Runnable {
    public final MeasurementContext owner;
    public final long timeoutMillis;

    public SessionTimeoutTask(MeasurementContext owner, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.owner = owner;
    }

    public final void run() {
        owner.getPreferences().sessionTimeout.set(timeoutMillis);
        owner.getLog().debugLogger.log(timeoutMillis, "Session timeout duration set");
    }
}
