/*
 * Runs deferred work chosen by kind when invoked: kind 0 starts a screen from the archive
 * activity, and the other kinds only build log text from the payload.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.cldb_android.model.ClVirtualSchema;
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredValueSupplier implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredValueSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object obj = this.payload;
        switch (this.kind) {
            case 0:
                int i = ArchiveLockActivity.DEFAULT_TAB_INDEX;
                LockActivity2.Launcher launcher = LockActivity2.Launcher;
                ArchiveLockActivity archiveLockActivity = (ArchiveLockActivity) obj;
                // Passes the archive activity, request code 2000 and the other fixed arguments to
                // LockActivity2's launcher, then returns Unit because the caller expects no value.
                launcher.launchWithRequestCode(archiveLockActivity, 2000, 1, 1, false);
                return Unit.INSTANCE;
            case 1:
                return "allDataToCommits start schema:" + ((ClVirtualSchema) obj);
            case 2:
                return "getDateContentModelsByCustomCateId categoryId:" + ((String) obj);
            // Every kind above 2, and any negative kind, takes this branch and needs a
            // RealmEntriesRelationModel payload.
            default:
                return "save RelationModel:" + ((RealmEntriesRelationModel) obj);
        }
    }
}
