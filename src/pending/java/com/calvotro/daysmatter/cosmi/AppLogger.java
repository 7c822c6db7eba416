/*
 * Formats and writes log messages for the host AppController at Android log priorities 2 through
 * 6, holding one LogChannel per level plus two extra error and warn channels built with different
 * flags. logAt writes to logcat under the cached tag and, for warnings and errors, posts a
 * LogUploadTask to the host's scheduler. formatValue and formatLogMessage build the text, with a
 * reduced mode that hides exact numbers and unknown objects. getPersistedAppId reads entries kept
 * by the persisted config's health monitor.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

public final class AppLogger extends InitializableComponent {
    public String tag;
    public final LogChannel errorLogger;
    public final LogChannel verboseLogger;
    public final LogChannel warnLogger;
    public final LogChannel sampledErrorLogger;
    public final LogChannel sampledWarnLogger;
    public final LogChannel errorSampler;
    public final LogChannel warnSampler;
    public final LogChannel infoLogger;
    public final LogChannel debugLogger;
    public char separator = 0;
    public long lastTimestamp = -1;

    /**
     * The levels passed are android.util.Log priorities (6 ERROR, 5 WARN, 4 INFO, 3 DEBUG, 2
     * VERBOSE); the three channels per error and warn level differ only in their two boolean
     * flags.
     */
    public AppLogger(AppController telemetryLogger) {
        super(telemetryLogger);
        this.errorLogger = new LogChannel(this, 6, false, false);
        this.sampledErrorLogger = new LogChannel(this, 6, true, false);
        this.errorSampler = new LogChannel(this, 6, false, true);
        this.warnLogger = new LogChannel(this, 5, false, false);
        this.sampledWarnLogger = new LogChannel(this, 5, true, false);
        this.warnSampler = new LogChannel(this, 5, false, true);
        this.infoLogger = new LogChannel(this, 4, false, false);
        this.debugLogger = new LogChannel(this, 3, false, false);
        this.verboseLogger = new LogChannel(this, 2, false, false);
    }

    /**
     * Returns null for null input; otherwise the wrapper makes formatValue print the text verbatim
     * even in reduced mode, where a plain String would become "-".
     */
    public static NameHolder newStringWrapper(String str) {
        if (str == null) {
            return null;
        }
        return new NameHolder(str);
    }

    // With z set, numbers are reduced to their order of magnitude and unknown objects to "-".
    public static String formatValue(Object obj, boolean z) {
        String str = "";
        if (obj == null) {
            return "";
        }
        if (obj instanceof Integer) {
            obj = (long) ((Integer) obj).intValue();
        }
        if (obj instanceof Long) {
            if (!z) {
                return String.valueOf(obj);
            }
            long longValue = ((Long) obj).longValue();
            // Magnitudes below 100 are shown exactly even in reduced mode.
            if (Math.abs(longValue) < 100) {
                return String.valueOf(obj);
            }
            String valueOf = String.valueOf(obj);
            if (valueOf.charAt(0) == '-') {
                str = "-";
            }
            String valueOf2 = String.valueOf(Math.abs(longValue));
            // The range covers every number with the same digit count: 12345 has 5 digits, giving
            // 10^4 = 10000 and 10^5 - 1 = 99999, so "10000...99999"; -250 gives "-100...-999".
            long lower = Math.round(Math.pow(10.0d, (double) (valueOf2.length() - 1)));
            long round = Math.round(Math.pow(10.0d, (double) valueOf2.length()) - 1.0d);
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(str);
            stringBuilder2.append(lower);
            stringBuilder2.append("...");
            stringBuilder2.append(str);
            stringBuilder2.append(round);
            return stringBuilder2.toString();
        }
        if (obj instanceof Boolean) {
            return String.valueOf(obj);
        }
        if (obj instanceof Throwable) {
            Throwable throwable = (Throwable) obj;
            // Reduced mode keeps only the class name and drops the message; at most one stack
            // frame is appended, the first non-native one whose package equals AppController's
            // package.
            StringBuilder stringBuilder = new StringBuilder(z ? throwable.getClass().getName() : throwable.toString());
            String ownPackage = packageOf(AppController.class.getCanonicalName());
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            int length = stackTrace.length;
            for (int i = 0; i < length; i++) {
                StackTraceElement stackTraceElement = stackTrace[i];
                if (!stackTraceElement.isNativeMethod()) {
                    String className = stackTraceElement.getClassName();
                    if (className != null && packageOf(className).equals(ownPackage)) {
                        stringBuilder.append(": ");
                        stringBuilder.append(stackTraceElement);
                        break;
                    }
                }
            }
            return stringBuilder.toString();
        }
        if (obj instanceof NameHolder) {
            return ((NameHolder) obj).value;
        }
        if (z) {
            return "-";
        }
        return String.valueOf(obj);
    }

    /**
     * Joins the message and the three formatted values, with ": " after a non-empty message, ", "
     * between values, and empty parts skipped: ("Failed", "a", null, "c") gives "Failed: a, c",
     * and ("", null, "x", null) gives "x".
     */
    public static String formatLogMessage(boolean z, String str, Object obj, Object obj2, Object obj3) {
        String prefix = "";
        if (str == null) {
            str = "";
        }
        String first = formatValue(obj, z);
        String second = formatValue(obj2, z);
        String third = formatValue(obj3, z);
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(str)) {
            stringBuilder.append(str);
            prefix = ": ";
        }
        String thirdPrefix = ", ";
        if (!TextUtils.isEmpty(first)) {
            stringBuilder.append(prefix);
            stringBuilder.append(first);
            prefix = ", ";
        }
        if (!TextUtils.isEmpty(second)) {
            stringBuilder.append(prefix);
            stringBuilder.append(second);
        } else {
            // With the second value empty, the third takes the separator the second would have
            // used, so no separator is doubled.
            thirdPrefix = prefix;
        }
        if (!TextUtils.isEmpty(third)) {
            stringBuilder.append(thirdPrefix);
            stringBuilder.append(third);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the text before the last dot, or "" for null or empty input; for a name with no dot,
     * the omitUnqualifiedNames flag chooses between "" and the name itself.
     */
    public static String packageOf(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf == -1) {
            FlagProvider.supplier.get();
            if (ConfigFlags.omitUnqualifiedNames.getValue(null).booleanValue()) {
                return "";
            }
            return str;
        }
        return str.substring(0, lastIndexOf);
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }

    public final boolean isLoggable(int i) {
        return Log.isLoggable(getTag(), i);
    }

    // Logs locally unless z is set; warnings and errors are also handed to the scheduler unless z2 is set.
    public final void logAt(int i, boolean z, boolean z2, String str, Object obj, Object obj2, Object obj3) {
        // Local output always uses the unreduced format and is filtered by Log.isLoggable for the
        // tag.
        if (!z && isLoggable(i)) {
            Log.println(i, getTag(), formatLogMessage(false, str, obj, obj2, obj3));
        }
        // Only priority 5 and above reach the scheduler, and str must then be non-null or
        // checkNotNull fails.
        if (z2 || i < 5) {
            return;
        }
        Checks.checkNotNull(str);
        TaskExecutor2 taskExecutor2 = ((AppController) this.host).scheduler;
        // Without a usable scheduler nothing is posted; a note goes to logcat at error priority
        // instead.
        if (taskExecutor2 == null) {
            Log.println(6, getTag(), "Scheduler not set. Not logging error/warn");
        } else if (taskExecutor2.initialized) {
            int i2;
            // The priority is clamped into 0..8 before posting, so 9 is sent as 8.
            if (i >= 0) {
                i2 = i;
            } else {
                i2 = 0;
            }
            if (i2 >= 9) {
                i2 = 8;
            }
            taskExecutor2.post(new LogUploadTask(this, i2, str, obj, obj2, obj3));
        } else {
            Log.println(6, getTag(), "Scheduler not initialized. Not logging error/warn");
        }
    }

    /**
     * Caches the host's logTag, or "FA" when that is null, under the object's lock; once cached,
     * later changes to the host's logTag are not picked up.
     */
    public final String getTag() {
        String result;
        synchronized (this) {
            if (this.tag == null) {
                String str = ((AppController) this.host).logTag;
                if (str == null) {
                    str = "FA";
                }
                this.tag = str;
            }
            Checks.checkNotNull(this.tag);
            result = this.tag;
        }
        return result;
    }

    public final LogChannel getVerboseLogger() {
        return this.verboseLogger;
    }

    public final LogChannel getErrorLogger() {
        return this.errorLogger;
    }

    public final LogChannel getWarnLogger() {
        return this.warnLogger;
    }

    /**
     * Returns "count:value" when the time since the monitor's stored start lies between interval
     * and twice interval, otherwise null; it must run on the worker thread.
     */
    public final String getPersistedAppId() {
        Pair pair = null;
        if (getPersistedConfig().healthMonitor == null) {
            return null;
        }
        HealthMonitor monitor = getPersistedConfig().healthMonitor;
        PersistedConfig config = monitor.config;
        config.checkOnWorkerThread();
        config.checkOnWorkerThread();
        long j = monitor.config.getPreferences().getLong(monitor.startKey, 0);
        // A stored start of 0 makes reset run and elapsed count as 0, so the next check returns
        // null unless interval is 0 or less.
        if (j == 0) {
            monitor.reset();
            j = 0;
        } else {
            j = Math.abs(j - System.currentTimeMillis());
        }
        if (j < monitor.interval) {
            return null;
        }
        // Past twice the interval, reset runs and null is returned; otherwise value and count are
        // read before reset, e.g. interval 1000, elapsed 1500, value "abc", count 3 gives "3:abc".
        if (j > (monitor.interval << 1)) {
            monitor.reset();
        } else {
            String string = config.getPreferences().getString(monitor.valueKey, null);
            j = config.getPreferences().getLong(monitor.countKey, 0);
            monitor.reset();
            if (!(string == null || j <= 0)) {
                pair = new Pair(string, Long.valueOf(j));
            }
            if (!(pair == null || pair == PersistedConfig.EMPTY_PAIR)) {
                return TextJoiner.concat3(String.valueOf(pair.second), ":", (String) pair.first);
            }
        }
        return null;
    }
}
