/*
 * A runnable that applies a stored consent bundle at a stored timestamp only when the app identity
 * has no Google app id. When an id is present, it only logs that developer consent alone is used.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeferredConsentTask implements Runnable {
    public MeasurementContext context;
    public Bundle bundle;
    public long timestamp;

    @Override
    public final void run() {
        MeasurementContext measurementContext = this.context;
        if (TextUtils.isEmpty(((AppController) measurementContext.app).getAppIdentity().getGoogleAppId())) {
            measurementContext.applyConsent(this.bundle, 0, this.timestamp);
        } else {
            measurementContext.logger().infoLog.log("Using developer consent only; google app id found");
        }
    }
}
