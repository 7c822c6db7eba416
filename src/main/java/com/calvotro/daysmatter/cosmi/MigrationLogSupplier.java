/*
 * Produces one of two log lines on demand. Kind 0 names a skipped migration model and its id. Any
 * other kind reports how many entries a transaction saved and the file path of the Realm it used.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.Realm;
import io.realm.RealmObject;
import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel;
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;

import java.util.Map;

/**
 * Builds a log message only when invoked. With kind 0, first is a migration model and second is a
 * BackupUseCase. With any other kind, first is a Map and second is the Realm of the transaction. A
 * mismatched pair throws ClassCastException.
 */
public final class MigrationLogSupplier implements Function0 {
    // Selects which log message is built
    public final int kind;
    public final Object first;
    public final Object second;

    public MigrationLogSupplier(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        String valueOf;
        switch (this.kind) {
            case 0:
                RealmObject model = (RealmObject) this.first;
                String simpleName = model.getClass().getSimpleName();
                BackupUseCase backupUseCase = (BackupUseCase) this.second;
                backupUseCase.getClass();
                // The id comes from the model's own getter: event id, category id or image id. For
                // these three types a null id becomes an empty string.
                if (model instanceof RealmDateContentModel) {
                    valueOf = ((RealmDateContentModel) model).getEventId();
                    if (valueOf == null) {
                        valueOf = "";
                    }
                } else if (model instanceof RealmDateCateModel) {
                    valueOf = ((RealmDateCateModel) model).getCategoryId();
                    if (valueOf == null) {
                        valueOf = "";
                    }
                } else if (model instanceof RealmBackgroundImageModel) {
                    valueOf = ((RealmBackgroundImageModel) model).getImageId();
                    if (valueOf == null) {
                        valueOf = "";
                    }
                } else if (model instanceof RealmEntriesRelationModel) {
                    // Relation model ids are used as returned, so a null id prints as "null" in
                    // the message.
                    valueOf = ((RealmEntriesRelationModel) model).getId();
                } else {
                    // Any other model type falls back to its simple class name, so the name
                    // appears twice, as in "model:X id:X".
                    valueOf = model instanceof RealmDefaultEntriesRelationModel ? ((RealmDefaultEntriesRelationModel) model).getId() : model.getClass().getSimpleName();
                }
                return "allDataToCommits skip id/default-only migration model:" + simpleName + " id:" + valueOf;
            default:
                // The count is the map's size and the path comes from the Realm's configuration.
                // The separator before the path is a full-width colon, not an ASCII one.
                return "saveModelInTransaction end: " + ((Map) this.first).size() + " realmForCldbInTrans\uff1a" + ((Realm) this.second).getConfiguration().getPath();
        }
    }
}
