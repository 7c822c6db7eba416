/*
 * Boolean flag named measurement.increase_param_lengths, default true, read through a flag factory
 * tied to the measurement package URI.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public final class IncreaseParamLengthsFlag implements BooleanFlag {

    public static final BooleanFlag3 flag;

    static {
        Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");
        flag = new FlagFactory(null, uri, "", "", true, false, true, false, null)
                .newBoolean("measurement.increase_param_lengths", true);
    }

    @Override
    public final boolean isEnabled() {
        // Unboxes the flag's value.
        return (Boolean) flag.get();
    }
}
