/*
 * Bridges Realm's low-level migration callback to MigrationHandler: each onMigrationNeeded call
 * wraps the OsSharedRealm in a new MigrationRealm and forwards the old and new schema versions
 * unchanged.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.OsSharedRealm;

 public final class MigrationAdapter implements OsSharedRealm.MigrationCallback {

     public final MigrationHandler migration;

     public MigrationAdapter(MigrationHandler migrationCallback) {
         this.migration = migrationCallback;
     }

     @Override
     public final void onMigrationNeeded(OsSharedRealm realm, long oldVersion, long newVersion) {
         MigrationRealm migrationRealm = new MigrationRealm(realm);
         this.migration.migrate(migrationRealm, oldVersion, newVersion);
     }
 }
