/*
 * Builds one Realm configuration for the file library.commit_wrapper.realm, with its schema
 * limited to CSCommitWarpperModule, and opens Realm instances from it. The configuration is built
 * once per holder and reused by every getRealm call.
 */
package com.calvotro.clover_cloud.models;

import com.calvotro.clover_cloud.models.modules.CSCommitWarpperModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

public class CSRealmHolder {

    private final static String REAL_FILE_NAME = "library.commit_wrapper.realm";
    private final RealmConfiguration mRealmConfig;

    public CSRealmHolder(){
        RealmConfiguration.Builder configurationBuilder = new RealmConfiguration.Builder();
        configurationBuilder.name(REAL_FILE_NAME);
        // If the stored schema differs from the current one, the file is deleted instead of
        // migrated, and its records are lost.
        configurationBuilder.deleteRealmIfMigrationNeeded();
        CSCommitWarpperModule module = new CSCommitWarpperModule();
        // Cleared before the add below, so the set ends up with this module alone.
        // Without @RealmModule on the class, construction fails with IllegalArgumentException.
        if (!CSCommitWarpperModule.class.isAnnotationPresent(RealmModule.class)) {
            throw new IllegalArgumentException(CSCommitWarpperModule.class.getCanonicalName()
                    + " is not a RealmModule. Add @RealmModule to the class definition.");
        }
        configurationBuilder.modules(module);

        mRealmConfig = configurationBuilder.build();
    }

    /**
     * Each call returns a Realm instance that the caller has to close.
     */
    public Realm getRealm(){
        return Realm.getInstance(mRealmConfig);
    }
}
