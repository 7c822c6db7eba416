/*
 * Produces an event-migration log message only when invoke runs. caseIndex selects the text and
 * casts the Serializable value to the model type that case prints. Cases 0 and 1 concatenate the
 * model, so a null model prints as "null".
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.io.File;
import java.io.Serializable;

/**
 * 按 caseIndex 惰性生成事件迁移日志文本。
 */
public final class EventMigrationLogSupplier implements Invokable {
    public final int caseIndex;
    public final Serializable value;

    public EventMigrationLogSupplier(int caseIndex, Serializable value) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                RealmDateContentModel oldModel = (RealmDateContentModel) value;
                return "convertToLocalEvent oldModel:" + oldModel;
            case 1:
                RealmDateCateModel cateModel = (RealmDateCateModel) value;
                return "resetBuildInModel cateModel:" + cateModel;
            default:
                File backupFile = (File) value;
                // Calling getAbsolutePath makes a non-null File a precondition here, and every
                // index other than 0 or 1 reaches this branch.
                return "prepareMigrationBackup success backupFilePath:"
                        .concat(backupFile.getAbsolutePath());
        }
    }
}
