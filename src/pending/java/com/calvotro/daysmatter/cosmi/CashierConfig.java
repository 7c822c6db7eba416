/*
 * Describes an SDK task that always reports itself disabled and serialises to the JSON the base
 * class builds from the names cashier and main.
 */
package com.calvotro.daysmatter.cosmi;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierConfig extends BaseSdkTask {
    public CashierConfig() {
        super();
    }

    @Override // com.calvotro.daysmatter.cosmi.BaseSdkTask
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        return BaseSdkTask.buildJson("cashier", "main");
    }
}
