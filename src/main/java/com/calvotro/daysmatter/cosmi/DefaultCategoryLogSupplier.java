/*
 * Builds a default-category log message from one stored value, and only when invoke is called.
 * caseIndex picks the message and the cast applied to value, and any index other than 0 or 1 takes
 * the string branch.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.cldb_android.LocalRelation;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;

/**
 * 按 caseIndex 惰性生成默认分类/事件关系日志文本。
 */
public final class DefaultCategoryLogSupplier implements Invokable {
    public final int caseIndex;
    public final Object value;

    public DefaultCategoryLogSupplier(int caseIndex, Object value) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                RealmDateCateModel model = (RealmDateCateModel) value;
                return "convertToLocalDefaultCategory result:" + model;
            case 1:
                LocalRelation relation = (LocalRelation) value;
                // Only this branch dereferences value, so case 1 needs a non-null relation.
                return "saveRelationInTrans category: " + relation.getModelIdA();
            default:
                String categoryId = (String) value;
                return "getDateContentModelsByCategory categoryId:" + categoryId + " end";
        }
    }
}
