/*
 * Enableable backed by a boolean flag that is built once in the static initializer under the
 * measurement package's flag URI, with a default of true.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public final class HealthMonitorFlag implements Enableable {
    public static final BooleanFlag3 flag;

    static {
        Uri uri = FlagUriFactory.create("com.google.android.gms.measurement");
        flag = new FlagBuilder(null, uri, "", "", true, false, true, false, null)
                .newBooleanFlagBuilder("measurement.fix_health_monitor_stack_trace", true);
    }

    @Override
    public final boolean isEnabled() {
        // The cast and unboxing require flag.get() to return a non-null Boolean.
        return (Boolean) flag.get();
    }
}
