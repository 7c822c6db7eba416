/*
 * Exposes one boolean flag, created once at class load under a fixed key with default true, and
 * reports its current value through isEnabled.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public final class NpaFlagHolder implements FlagSource {
    public static final BooleanFlag3 npaDisableFlag;

    static {
        Uri uri = FlagUriFactory.fromPackage("com.google.android.gms.measurement");
        npaDisableFlag = new FlagConfig(null, uri, "", "", true, false, true, false, null).newBooleanFlag("measurement.disable_npa_for_dasher_and_unicorn", true);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) npaDisableFlag.getValue();
    }
}
