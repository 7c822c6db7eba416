/*
 * Callback contract: one method receives two strings and a Bundle for each event.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String str, String str2, Bundle bundle);
}
