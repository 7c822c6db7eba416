/*
 * RecordStore that does nothing. Saves, deletes and close are discarded, and both load methods
 * return null rather than an empty list, so callers must null-check the results. The shared
 * INSTANCE can be used wherever a store is required but nothing should be kept.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class NoOpListener implements RecordStore {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // com.calvotro.daysmatter.cosmi.RecordStore
    public final void close() {
    }

    @Override // com.calvotro.daysmatter.cosmi.RecordStore
    public final void deleteEvents(EventFilter filter) {
    }

    @Override // com.calvotro.daysmatter.cosmi.RecordStore
    public final void deleteSession(String str) {
    }

    @Override // com.calvotro.daysmatter.cosmi.RecordStore
    public final List<StoredEvent> loadEvents(EventFilter filter) {
        return null;
    }

    @Override // com.calvotro.daysmatter.cosmi.RecordStore
    public final List<StoredEvent> loadEventsById(String str) {
        return null;
    }

    @Override // com.calvotro.daysmatter.cosmi.RecordStore
    public final void saveEvent(EventRecord event) {
    }

    @Override // com.calvotro.daysmatter.cosmi.RecordStore
    public final void saveSession(SessionRecord session) {
    }
}
