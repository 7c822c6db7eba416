package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

/**
 * Builds the skip message lazily, naming the category id of a relation without an event id.
 */
public final class MissingCategoryLog implements InvokeFunction {

    public final RealmDateContentModel model;

    public MissingCategoryLog(RealmDateContentModel realmDateContentModel) {
        this.model = realmDateContentModel;
    }

    @Override
    public Object invoke() {
        return TextConcat.concatTwoStrings("saveCategoryMatterRelationList skip relation, missing eventId categoryId:", model.getCategoryId());
    }
}
