/*
 * Builds a log line for saving a date content model, deferred until invoke is called. The text
 * joins the model's toString with the old category, and a null category appears as the word null.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

public final class SaveDateContentLogger implements Function0 {
    public final RealmDateContentModel model;
    public final String oldCategory;

    public SaveDateContentLogger(RealmDateContentModel realmDateContentModel, String str) {
        this.model = realmDateContentModel;
        this.oldCategory = str;
    }

    @Override // com.calvotro.daysmatter.cosmi.Function0
    public final Object invoke() {
        return "saveDateContent model: " + this.model + " oldCategory:" + this.oldCategory;
    }
}
