/*
 * Captures the AdModel[] array type so Gson can parse a JSON array into it.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.models.AdModel;
import com.google.gson.reflect.TypeToken;

class AdModelListToken extends TypeToken<AdModel[]> {
    public AdModelListToken() {}
}
