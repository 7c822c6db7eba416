/*
 * Mutable fields added to BaseState: nullable start and end times, finished and first-draw flags
 * that start false, and a Sentry Android core object that starts null.
 */
package com.calvotro.daysmatter.cosmi;

public final class TransactionState extends BaseState {
    public Long endTime = null;
    public boolean isFinished = false;
    public boolean isFirstDraw = false;
    public Long startTime = null;
    public io.sentry.android.core.OooO0oo span = null;
}
