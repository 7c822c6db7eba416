/*
 * Single-method callback that receives the migration context together with a version and a target
 * version.
 */
package com.calvotro.daysmatter.cosmi;

public interface MigrationCallback {
    void migrate(MigrationContext database, long version, long targetVersion);
}
