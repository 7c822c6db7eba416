package com.calvotro.clover_cloud.models;

import com.calvotro.clover_cloud.models.modules.CSCommitWarpperModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

/**
 * Holds one RealmConfiguration for the commit wrapper file, with its module set holding only
 * CSCommitWarpperModule.
 */
public class CSRealmHolder {

    private final static String REAL_FILE_NAME = "library.commit_wrapper.realm";
    private final RealmConfiguration mRealmConfig;

    public CSRealmHolder(){
        RealmConfiguration.Builder configurationBuilder = new RealmConfiguration.Builder();
        configurationBuilder.OooO0O0(REAL_FILE_NAME);
        configurationBuilder.OooOO0O = true;
        CSCommitWarpperModule module = new CSCommitWarpperModule();
        // Cleared before the add below, so the set ends up with this module alone.
        configurationBuilder.OooO0o.clear();
        // Without @RealmModule on the class, construction fails with IllegalArgumentException.
        if (!CSCommitWarpperModule.class.isAnnotationPresent(RealmModule.class)) {
            throw new IllegalArgumentException(CSCommitWarpperModule.class.getCanonicalName()
                    + " is not a RealmModule. Add @RealmModule to the class definition.");
        }
        configurationBuilder.OooO0o.add(module);

        mRealmConfig = configurationBuilder.OooO00o();
    }

    public Realm getRealm(){
        return Realm.Ooooo00(mRealmConfig);
    }
}
