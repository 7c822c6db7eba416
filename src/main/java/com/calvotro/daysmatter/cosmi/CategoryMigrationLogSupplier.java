/*
 * Builds a category-migration log message from one stored value, and only when invoke is called.
 * caseIndex chooses both the message and the type that value is cast to. A value of the wrong type
 * for its case fails with ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;

import java.io.File;
import java.util.List;

/**
 * 按 caseIndex 惰性生成分类迁移日志文本。
 */
public final class CategoryMigrationLogSupplier implements Invokable {
    public final int caseIndex;
    public final Object value;

    public CategoryMigrationLogSupplier(int caseIndex, Object value) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                RealmDateCateModel res = (RealmDateCateModel) value;
                return "convertToLocalCategory result:" + res;
            case 1:
                List imageList = (List) value;
                // A null list prints as "null" instead of a size, giving "copyBackupModelsAwait
                // imageList size:null".
                Integer imageSize = imageList != null ? imageList.size() : null;
                return "copyBackupModelsAwait imageList size:" + imageSize;
            // Every index other than 0 or 1, negatives included, lands here. A null File yields
            // "null" for both the path and the exists flag.
            default:
                File backup = (File) value;
                String backupFile = backup != null ? backup.getAbsolutePath() : null;
                Boolean backupExists = backup != null ? backup.exists() : null;
                return "prepareMigrationBackup failed backupFile:" + backupFile
                        + " exists:" + backupExists;
        }
    }
}
