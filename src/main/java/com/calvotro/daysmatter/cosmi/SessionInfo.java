/*
 * Declares read-only accessors for one session's identity, sampling and timing.
 */
package com.calvotro.daysmatter.cosmi;

public interface SessionInfo {
    String getAppInstanceId();

    boolean isSampled();

    double getSampleRate();

    long getStartTime();

    long getEndTime();

    long getDurationMillis();
}
