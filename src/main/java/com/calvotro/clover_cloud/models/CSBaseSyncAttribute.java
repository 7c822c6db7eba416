package com.calvotro.clover_cloud.models;

/**
 * The attributes of one synced record (an event, category, image, relation or alert); its type
 * code tells the sync service which kind of record it is.
 */
public interface CSBaseSyncAttribute {
    int getAttributeType();
}
