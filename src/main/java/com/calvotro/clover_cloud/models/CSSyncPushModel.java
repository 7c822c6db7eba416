package com.calvotro.clover_cloud.models;

/**
 * The body of a sync push; migration_policy keeps the service's field name.
 */
public class CSSyncPushModel {
    private String migration_policy;

    public void setMigration_policy(String migration_policy) {
        this.migration_policy = migration_policy;
    }
}
