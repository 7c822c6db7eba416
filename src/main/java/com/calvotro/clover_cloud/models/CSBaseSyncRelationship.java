package com.calvotro.clover_cloud.models;

/**
 * The relations of one synced record (which event an alert, category or image belongs to); each
 * kind of record has its own fields, so the type declares none.
 */
public interface CSBaseSyncRelationship {
}
