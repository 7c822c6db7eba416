/*
 * Handler that first reports whether a request code applies, then processes the intent.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Intent;

public interface IntentHandler {

    boolean canHandle(int requestCode);
    void handleIntent(Intent intent);
}
