/*
 * Holds an operation's outcome as a success flag plus an optional failure throwable; SUCCESS
 * carries no failure.
 */
package com.calvotro.daysmatter.cosmi;

public class Result2 {
    public static final Result2 SUCCESS = new Result2(true, null, null);
    public final boolean success;
    public final Throwable failure;

    public Result2(boolean success, String str, Exception exc) {
        this.success = success;
        this.failure = exc;
    }

    public void onComplete() {
    }
}
