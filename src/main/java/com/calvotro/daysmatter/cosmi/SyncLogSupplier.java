/*
 * Defers building sync log text until invoke runs. It chooses one of three messages by caseIndex
 * and casts value to the model that case prints.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.syncDatas.SyncAttributeCategory;

/**
 * 按 caseIndex 惰性生成同步日志文本。
 */
public final class SyncLogSupplier implements Invokable {
    public final int caseIndex;
    public final Object value;

    public SyncLogSupplier(int caseIndex, Object value) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                SyncAttributeCategory origin = (SyncAttributeCategory) value;
                return "convertToLocalCategory origin:" + origin;
            case 1:
                // Case 1 applies no cast, so any object, null included, is printed through string
                // concatenation.
                Object model = value;
                return "saveModel SyncAttributeDefaultCategory: " + model;
            // Every other index expects a RealmBackgroundImageModel.
            default:
                RealmBackgroundImageModel oldModel = (RealmBackgroundImageModel) value;
                return "copyBackupModelsInTrans deleteModel:" + oldModel + " ";
        }
    }
}
