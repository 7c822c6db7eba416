package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;

import java.io.Serializable;

/**
 * Bundles two lookups behind one Function0. Kind 0 builds a log line. Any other kind runs the
 * background image lookup, and its payload must then be a String or the cast throws.
 */
public final class LookupFunction implements Function0<Object> {
    // Selects which of the bundled lambdas this instance runs.
    public final int kind;
    public final String key;
    public final Serializable payload;

    public LookupFunction(String str, Serializable serializable, int i) {
        this.kind = i;
        this.key = str;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RealmDateCateModel realmDateCateModel = (RealmDateCateModel) this.payload;
                // A null payload prints "model:null" instead of throwing.
                return "getDateContentModelsByCategoryAwait getDateCategoryModelById:" + this.key + " model:" + (realmDateCateModel != null ? Integer.valueOf(realmDateCateModel.getBuildInCateId()) : null) + " end";
            default:
                return RealmBackgroundImageModel.Companion.findModel(this.key, (String) this.payload);
        }
    }
}
