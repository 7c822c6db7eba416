package com.hihonor.mcs.fitness.wear.utils;

import android.util.Log;

/**
 * log util
 *
 */
public class LogUtil {
    /**
     * Every error line carries this simple name as its tag; clsName only goes into the message
     * text.
     */
    private static final String TAG = LogUtil.class.getSimpleName();

    /**
     * debug log, prints nothing
     *
     * @param clsName   class name
     * @param debugInfo log info
     */
    public static void debug(String clsName, String debugInfo) {

    }

    /**
     * error log print
     *
     * @param clsName   class name
     * @param errorInfo log info
     */
    public static void error(String clsName, String errorInfo) {
        // Loggability is checked for the LogUtil tag, so output depends on the level set for that
        // tag, not for the caller's.
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, "[" + clsName + "]" + errorInfo);
        }
    }

    /**
     * info log, prints nothing
     *
     * @param clsName     class name
     * @param warningInfo log info
     */
    public static void info(String clsName, String warningInfo) {

    }

    /**
     * verbose log, prints nothing
     *
     * @param clsName     class name
     * @param verboseInfo log info
     */
    public static void verbose(String clsName, String verboseInfo) {

    }

}
