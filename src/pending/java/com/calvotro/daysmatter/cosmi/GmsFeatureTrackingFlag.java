/*
 * Exposes one boolean flag, built once at class load from a content URI, a flag name and a default
 * of true, and reads its current value on every isEnabled call.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public final class GmsFeatureTrackingFlag implements EnabledCheckable {
    public static final BooleanFlag3 FLAG;

    static {
        Uri uri = FlagUriFactory.getContentUri("com.google.android.gms.measurement");
        FLAG = new FlagConfig(null, uri, "", "", true, false, true, false, null)
                .createBooleanFlag("measurement.gmscore_feature_tracking", true);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) FLAG.get();
    }
}
