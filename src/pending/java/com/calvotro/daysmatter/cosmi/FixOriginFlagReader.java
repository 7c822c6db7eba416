/*
 * Reports readiness from one boolean flag, built once at class load from a flag configuration on
 * the measurement package URI, with true as its default.
 */
package com.calvotro.daysmatter.cosmi;

public final class FixOriginFlagReader implements ReadyCheck {
    public final static BooleanFlag3 FIX_ORIGIN_FLAG;

    static {
        FIX_ORIGIN_FLAG = new FlagConfig(null, FlagUriFactory.buildUri("com.google.android.gms.measurement"), "", "", true, false, true, false, null).newBooleanFlag("measurement.fix_origin_in_upload_utils.service", true);
    }

    @Override
    public final boolean isReady() {
        // The flag's value arrives as an Object and is unboxed here.
        return (Boolean) FIX_ORIGIN_FLAG.getValue();
    }
}
