/*
 * BaseEntry of kind 3 whose time is the linked record's createdTime when a record is present and
 * its own timestamp otherwise. hashCode combines the name with that time. equals requires the
 * exact class, BaseEntry equality and the same time. toString returns just the name.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.Objects;

public final class VersionedEntry extends BaseEntry {
    public int priority;
    public int sequence;
    public long timestamp;
    public String tagName;
    public byte[] payload;

    public VersionedEntry() {
        this.kind = 3;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, Long.valueOf(this.record != null ? this.record.createdTime : this.timestamp));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || VersionedEntry.class != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        VersionedEntry versionedEntry = (VersionedEntry) obj;
        // For example, an entry with no record and timestamp 5 matches one whose record has
        // createdTime 5.
        long time = this.record != null ? this.record.createdTime : this.timestamp;
        long otherTime = versionedEntry.record != null ? versionedEntry.record.createdTime : versionedEntry.timestamp;
        return time == otherTime;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
