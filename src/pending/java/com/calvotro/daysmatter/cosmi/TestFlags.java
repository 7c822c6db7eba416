/*
 * Defines six test flags on one measurement flag config at class load, each with a fixed key and
 * default, and serves their values through SessionInfo's getters. The mapping follows flag type,
 * not getter meaning: getAppInstanceId reads the string flag, getSampleRate the double, isSampled
 * the boolean, startTime the cached long, endTime the int flag and duration the long flag.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public final class TestFlags implements SessionInfo {
    public static final BooleanFlag3 booleanTestFlag;
    public static final LongFlag cachedLongTestFlag;
    public static final DoubleFlag doubleTestFlag;
    public static final LongFlag intTestFlag;
    public static final LongFlag longTestFlag;
    public static final StringFlag stringTestFlag;

    static {
        Uri uri = FlagUriFactory.fromPackage("com.google.android.gms.measurement");
        // All six flags share this config; the double flag is constructed directly rather than
        // through a factory method.
        FlagConfig flagConfig = new FlagConfig(null, uri, "", "", true, false, true, false, null);
        booleanTestFlag = flagConfig.newBooleanFlag("measurement.test.boolean_flag", false);
        // newLongFlag takes the default first and the key second, unlike newBooleanFlag and
        // newStringFlag.
        cachedLongTestFlag = flagConfig.newLongFlag(-1L, "measurement.test.cached_long_flag");
        Double defaultValue = -3.0;
        Object state = FlagBase.sharedState;
        doubleTestFlag = new DoubleFlag(flagConfig, "measurement.test.double_flag", defaultValue);
        // The int flag is held as a LongFlag with default -2, which endTime returns as a long.
        intTestFlag = flagConfig.newLongFlag(-2L, "measurement.test.int_flag");
        longTestFlag = flagConfig.newLongFlag(-1L, "measurement.test.long_flag");
        stringTestFlag = flagConfig.newStringFlag("measurement.test.string_flag", "---");
    }

    @Override
    public final String getAppInstanceId() {
        return (String) stringTestFlag.getValue();
    }

    @Override
    public final double getSampleRate() {
        return ((Double) doubleTestFlag.getValue()).doubleValue();
    }

    @Override
    public final boolean isSampled() {
        return ((Boolean) booleanTestFlag.getValue()).booleanValue();
    }

    @Override
    public final long startTime() {
        return ((Long) cachedLongTestFlag.getValue()).longValue();
    }

    @Override
    public final long endTime() {
        return ((Long) intTestFlag.getValue()).longValue();
    }

    @Override
    public final long duration() {
        return ((Long) longTestFlag.getValue()).longValue();
    }
}
