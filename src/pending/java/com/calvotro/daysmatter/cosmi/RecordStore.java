/*
 * Declares storage for session and event records: saving and deleting sessions, saving events,
 * loading or deleting stored events by query, loading them by id, and closing.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

import org.jetbrains.annotations.ApiStatus;

public interface RecordStore {
    void saveSession(SessionRecord record);

    void deleteSession(String str);

    void saveEvent(EventRecord record);

    List<StoredEvent> loadEvents(EventQuery query);

    void deleteEvents(EventQuery query);

    List<StoredEvent> loadEventsById(String str);

    @ApiStatus.Internal
    void close();
}
