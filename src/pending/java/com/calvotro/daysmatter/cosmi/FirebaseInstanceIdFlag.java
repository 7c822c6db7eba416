/*
 * Reports whether a boolean flag, defined once at class load under the measurement package URI, is
 * toggled; isToggled reads the flag's current value on each call.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public final class FirebaseInstanceIdFlag implements Togglable {
    @Override
    public final boolean isToggled() {
        return ((Boolean) DISABLE_FIREBASE_INSTANCE_ID.getValue()).booleanValue();
    }

    public static final Flag DISABLE_FIREBASE_INSTANCE_ID;
    static {
        Uri uri = FlagUriFactory.uriFor("com.google.android.gms.measurement");
        // Built in the static block so every isToggled call reads the same Flag object.
        DISABLE_FIREBASE_INSTANCE_ID = new FlagConfig(null, uri, "", "", true, false, true, false, null).newBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}
