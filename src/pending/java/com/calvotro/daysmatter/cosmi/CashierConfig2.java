/*
 * A task that always reports itself disabled and builds its config JSON from the fixed pair
 * "cashier" and "main" through BaseSdkTask's helper.
 */
package com.calvotro.daysmatter.cosmi;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierConfig2 extends BaseSdkTask {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final JSONObject getConfigJson() throws JSONException {
        return BaseSdkTask.buildConfigJson("cashier", "main");
    }
}
