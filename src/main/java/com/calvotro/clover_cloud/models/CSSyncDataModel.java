package com.calvotro.clover_cloud.models;

/**
 * One synced record as pushed to the sync service: its attributes and its relations.
 */
public class CSSyncDataModel {
    private CSBaseSyncAttribute attribute;
    private CSBaseSyncRelationship relationship;

    public void setAttribute(CSBaseSyncAttribute attribute) {
        this.attribute = attribute;
    }

    public void setRelationship(CSBaseSyncRelationship relationship) {
        this.relationship = relationship;
    }
}
