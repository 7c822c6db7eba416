/*
 * Supplies a log message about a skipped category relation, reading the category id from the held
 * model only when invoke runs, not at construction.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

public final class MissingCategoryLog implements Function0<Object> {

    public final RealmDateContentModel model;

    public MissingCategoryLog(RealmDateContentModel realmDateContentModel) {
        this.model = realmDateContentModel;
    }

    @Override
    public Object invoke() {
        return "saveCategoryMatterRelationList skip relation, missing eventId categoryId:" + model.getCategoryId();
    }
}
