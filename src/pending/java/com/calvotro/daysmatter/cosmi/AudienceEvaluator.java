/*
 * Evaluates audience filters for one app over a batch of events and user properties, and stores
 * the per-audience results in audience_filter_values. evaluateAudiences resets the per-call fields
 * and may zero session counts. It then turns stored results into AudienceState objects and calls
 * processEvents, evaluatePropertyFilters and buildAudienceResults in that order. processEvents
 * resolves "_ep" child events against their main events, raises the event aggregates and runs the
 * event filters. evaluatePropertyFilters runs the property filters. Both share audienceStates and
 * failedAudienceIds, and buildAudienceResults drops failed audiences, packs the rest into
 * ProtoSettings and writes them back. Because every method reads these instance fields, calls on
 * one instance must not overlap.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Evaluates audience filters for one app over a batch of events and user properties. It seeds from
 * results stored in audience_filter_values and writes the new results back there.
 */
public final class AudienceEvaluator extends BaseManager
{
    /**
     * These fields are overwritten at the start of every evaluateAudiences call, so they hold
     * state for one evaluation at a time.
     */
    public Long timestampMillis;
    /**
     * Set from the argument of evaluateAudiences and may be null. When it or timestampMillis is
     * null, the timestamp overrides in the seeding loop are skipped. Property filters then keep
     * the property's own set timestamp unless the call timestamp applies.
     */
    public Long sessionStartMillis;
    /**
     * The non-empty app id that every query, log line and AudienceState created during the call is
     * tied to.
     */
    public String appId;
    /**
     * Maps audience id to AudienceState. evaluateAudiences seeds it from stored results,
     * getAudienceState adds fresh states on demand, and buildAudienceResults removes failed
     * entries through its key set view before reading the rest.
     */
    public AnimatorCollection audienceStates;
    /**
     * Audience ids whose filter gave no result or carried an invalid id during this call. Event
     * and property evaluation both add to and check this one set. An audience failed by an event
     * filter is skipped for properties, and buildAudienceResults leaves it out of the output.
     */
    public HashSet failedAudienceIds;

    /**
     * Returns false, overriding the BaseManager default for this manager.
     */
    @Override
    public final boolean isEnabledByDefault() {
        return false;
    }

    /**
     * The app id must be non-empty and both lists non-null. Returns one ProtoSettings per audience
     * that did not fail, or an empty list on the aggregates-only path.
     */
    public final ArrayList evaluateAudiences(
            final String filterAppId,
            final List<Event> eventList,
            final List<DayEvent> dayEventList,
            final Long sessionStartMillis,
            final Long timestampMillis,
            final boolean aggregatesOnly)
    {
        // These checks run before any field is assigned. A rejected call leaves the fields of the
        // previous evaluation in place rather than half-reset ones.
        Preconditions.checkNotEmpty(filterAppId);
        Preconditions.checkNotNull(eventList);
        Preconditions.checkNotNull(dayEventList);
        // All five per-call fields are replaced here, so states and failures from an earlier call
        // are discarded before any stored data is read. The methods called at the end depend on
        // these fields being set, which makes this the required first step.
        this.appId = filterAppId;
        this.failedAudienceIds = new HashSet();
        this.audienceStates = new AnimatorCollection();
        this.sessionStartMillis = sessionStartMillis;
        this.timestampMillis = timestampMillis;
        // Only whether some event is named "_s" matters, so the scan stops at the first match. An
        // empty event list leaves the flag false, which skips both the session count reset and the
        // clearing of session-scoped results below.
        boolean hasSessionEndEvent = false;
        Iterator<Event> list_iter = eventList.iterator();
        while (list_iter.hasNext()) {
            if ("_s".equals(list_iter.next().getName())) {
                hasSessionEndEvent = true;
                break;
            }
        }

        // A flag loader is called before each config read in this class, here and before every
        // later isEnabled call.
        FilterFlagLoader.load();
        AppController appController = (AppController) controller;
        // Both timestamp flags are read once per call with this app id. The event flag is read
        // again for each event filter in processEvents, and the property flag for each property
        // filter.
        boolean eventFilterTimestamps = appController.config.isEnabled(appId, FeatureFlags.EVENT_FILTER_TIMESTAMPS);

        FilterFlagLoader.load();
        boolean audienceFilterTimestamps = appController.config.isEnabled(appId, FeatureFlags.AUDIENCE_FILTER_TIMESTAMPS);

        // The current_session_count column is zeroed for every event of this app before any filter
        // runs, so session counts in this batch restart from zero. A failed update is only logged,
        // and evaluation goes on with the old counts.
        if (hasSessionEndEvent) {
            DatabaseHelper2 resetHelper = getDatabaseHelper();
            String[] whereArgs = new String[1];
            String resetAppId = appId;
            whereArgs[0] = resetAppId;
            // The worker thread and initialization checks run before the update, as they do before
            // most database access in this class.
            resetHelper.ensureWorkerThread();
            resetHelper.ensureInitialized();
            Preconditions.checkNotEmpty(resetAppId);
            ContentValues values = new ContentValues();
            values.put("current_session_count", Integer.valueOf(0));
            try {
                // The count of changed rows is not used. An app with no rows in events simply has
                // nothing updated.
                resetHelper.getDatabase().update("events", values, "app_id = ?", whereArgs);
            } catch (SQLiteException e) {
                resetHelper.getLogger().error.logPair("Error resetting session-scoped event counts. appId",
                        AppLogger.safeAppId(resetAppId), e);
            }
        }

        // Maps audience id to the event filters that carry an event count filter. The only reader
        // is the timestamp override step in the seeding loop below.
        Map<Integer, List<ConfigMessage>> unor_list;
        // The event-count filters are loaded only when both timestamp flags are on. The lookup in
        // the timestamp override below is guarded by the same two flags, so the empty map is never
        // read there.
        if (!audienceFilterTimestamps || !eventFilterTimestamps) {
            unor_list = Collections.emptyMap();
        } else {
            DatabaseHelper2 db_helper2 = getDatabaseHelper();
            String filterAppId2 = appId;
            Preconditions.checkNotEmpty(filterAppId2);
            AnimatorCollection animator_collection = new AnimatorCollection();
            SQLiteDatabase sqLiteDatabase = db_helper2.getDatabase();
            Cursor cur = null;
            try {
                try {
                    // This query takes every event filter of the app, not just those for one event
                    // name, because the overrides are applied per audience and not per event.
                    cur = sqLiteDatabase.query(
                            "event_filters",
                            new String[] { "audience_id", "data" },
                            "app_id=?",
                            new String[] { filterAppId2 },
                            null,
                            null,
                            null);

                    if (cur.moveToFirst()) {
                        do {
                            // Column 1 is the serialized filter and column 0 the audience id,
                            // following the order of the projection above.
                            byte[] data = cur.getBlob(1);
                            ConfigMessage filter;
                            try {
                                filter = (ConfigMessage) ((ConfigMessage.Builder) ProtoUtils.mergeFrom(
                                        ConfigMessage.newBuilder(), data)).build();
                            } catch (IOException e) {
                                db_helper2.getLogger().error.logPair("Failed to merge filter. appId",
                                        AppLogger.safeAppId(filterAppId2), e);
                                // A continue inside a do-while jumps to the moveToNext condition.
                                // An unreadable row is skipped rather than ending the scan, and
                                // the same holds for the other cursor loops here.
                                continue;
                            }

                            // Only filters that carry an event count filter are kept, because only
                            // they have their timestamps overridden below.
                            if (filter.hasEventCountFilter()) {
                                int audienceId = cur.getInt(0);
                                // Filters are grouped into one list per audience id, and the list
                                // is created the first time that id appears. Two count filters for
                                // audience 7 give a single key 7 holding a two-element list.
                                List ext_list = (List) animator_collection.getOrDefault(audienceId, null);
                                if (ext_list == null) {
                                    ext_list = new ArrayList();
                                    animator_collection.put(audienceId, ext_list);
                                }
                                ext_list.add(filter);
                            }
                        } while (cur.moveToNext());
                        // This map can still be empty when every row failed to parse or lacked a
                        // count filter. It is never null, so the later get calls return null per
                        // audience rather than throwing.
                        unor_list = animator_collection;
                    } else {
                        unor_list = Collections.emptyMap();
                    }
                } catch (final SQLiteException sqliteException) {
                    // A database error gives an empty filter map, and evaluation continues without
                    // the timestamp overrides.
                    db_helper2.getLogger().error.logPair(
                            "Database error querying filters. appId", AppLogger.safeAppId(filterAppId2), sqliteException);
                    unor_list = Collections.emptyMap();
                }
            }
            finally {
                // The cursor is closed on every path, including skipped rows and the caught
                // exception. If query itself throws, cur stays null and nothing is closed.
                if (cur != null) {
                    cur.close();
                }
            }
        }

        // Maps audience id to the results stored by an earlier buildAudienceResults call. These
        // seed the states that evaluation continues from.
        Map<Integer, AudienceFilterValues> audienceFilterValuesList;
        DatabaseHelper2 db_helper = getDatabaseHelper();
        String filterAppId_2 = appId;
        db_helper.ensureWorkerThread();
        db_helper.ensureInitialized();
        Preconditions.checkNotEmpty(filterAppId_2);
        SQLiteDatabase sqLiteDatabase2 = db_helper.getDatabase();
        Cursor filterValCursor = null;
        try {
            try {
                // Each current_results blob holds the packed result bits, evaluated bits, filter
                // timestamps and sequence timestamps for one audience.
                filterValCursor = sqLiteDatabase2.query(
                        "audience_filter_values",
                        new String[] { "audience_id", "current_results" },
                        "app_id=?",
                        new String[] { filterAppId_2 },
                        null,
                        null,
                        null);

                if (filterValCursor.moveToFirst()) {
                    AnimatorCollection animator_collection = new AnimatorCollection();

                    do {
                        // The audience id is read before parsing, so a blob that fails to parse is
                        // logged together with its audience.
                        int audienceId_3 = filterValCursor.getInt(0);
                        byte[] data = filterValCursor.getBlob(1);
                        AudienceFilterValues filter_values;
                        try {
                            filter_values = (AudienceFilterValues) ((AudienceFilterValues.Builder)
                                    ProtoUtils.mergeFrom(AudienceFilterValues.newBuilder(), data)).build();
                        } catch (IOException ioException) {
                            db_helper.getLogger().error.logTriple("Failed to merge filter results. appId, audienceId, error",
                                    AppLogger.safeAppId(filterAppId_2), audienceId_3, ioException);
                            continue;
                        }
                        // The rows are written with CONFLICT_REPLACE per app and audience, and
                        // each id goes in as its own key. A blob that fails to parse leaves its
                        // audience out of the map, so that audience starts fresh.
                        animator_collection.put(audienceId_3, filter_values);
                    } while (filterValCursor.moveToNext());
                    audienceFilterValuesList = animator_collection;
                } else {
                    audienceFilterValuesList = Collections.emptyMap();
                }
            } catch (final SQLiteException sqliteException2) {
                // A read error is treated as if no results were stored, so every audience starts
                // fresh.
                db_helper.getLogger().error.logPair(
                        "Database error querying filter results. appId", AppLogger.safeAppId(filterAppId_2), sqliteException2);
                audienceFilterValuesList = Collections.emptyMap();
            }
        }
        finally {
            if (filterValCursor != null) {
                filterValCursor.close();
            }
        }

        // With no stored results, states are created only on demand during evaluation.
        if (!audienceFilterValuesList.isEmpty()) {
            // The ids are copied from the unscoped map before any clearing. The seeding loop
            // therefore walks every stored audience, including one that the scoped step drops.
            HashSet<Integer> audience_id_set = new HashSet<Integer>(audienceFilterValuesList.keySet());

            Map<Integer, AudienceFilterValues> scopedAudienceFilterValues;
            // When the batch holds an "_s" event, the bits, filter timestamps and sequence
            // timestamps of session-scoped filters are removed from the stored results before
            // those results seed the states.
            if (hasSessionEndEvent) {
                String appId_filter = this.appId;
                db_helper = getDatabaseHelper();
                String filterAppId_2nd_1 = this.appId;
                db_helper.ensureWorkerThread();
                db_helper.ensureInitialized();
                Preconditions.checkNotEmpty(filterAppId_2nd_1);
                AnimatorCollection animator_collection2 = new AnimatorCollection();
                // sessionFilterMap starts as the same object as animator_collection2, so the puts
                // below fill it. It is swapped for an empty map when the query returns no rows or
                // fails.
                Map<Integer, List<Integer>> sessionFilterMap = animator_collection2;
                sqLiteDatabase2 = db_helper.getDatabase();
                Cursor sessionFilterCursor_1 = null;
                try {
                    try {
                        // UNION drops duplicate audience and filter pairs, so a filter id is
                        // listed once per audience even when it is found in both tables.
                        sessionFilterCursor_1 = sqLiteDatabase2.rawQuery("select audience_id, filter_id from event_filters where app_id = ? and session_scoped = 1 UNION select audience_id, filter_id from property_filters where app_id = ? and session_scoped = 1;", new String[]{filterAppId_2nd_1, filterAppId_2nd_1});

                        // Builds audience id to the list of session-scoped filter ids. Rows (3, 1)
                        // and (3, 4) give 3 mapped to [1, 4].
                        if (sessionFilterCursor_1.moveToFirst()) {
                            do {
                                int audienceId_4 = sessionFilterCursor_1.getInt(0);

                                List filterIdList = (List) animator_collection2.getOrDefault(audienceId_4, null);

                                if (filterIdList == null) {
                                    filterIdList = new ArrayList();
                                    animator_collection2.put(audienceId_4, filterIdList);
                                }
                                filterIdList.add(Integer.valueOf(sessionFilterCursor_1.getInt(1)));
                            } while (sessionFilterCursor_1.moveToNext());
                        } else {
                            sessionFilterMap = Collections.emptyMap();
                        }
                    } catch (final SQLiteException sqliteException3) {
                        // After a query error no filter counts as session-scoped, so every stored
                        // record passes through the clearing step unchanged.
                        db_helper.getLogger().error.logPair("Database error querying scoped filters. appId", AppLogger.safeAppId(filterAppId_2nd_1), sqliteException3);
                        sessionFilterMap = Collections.emptyMap();
                    }
                } finally {
                    if (sessionFilterCursor_1 != null) {
                        sessionFilterCursor_1.close();
                    }
                }
                // This id is only checked for being non-empty. The clearing that follows works on
                // the maps in memory and does not query the database.
                String filterAppId_3 = appId_filter;
                Preconditions.checkNotEmpty(filterAppId_3);
                AnimatorCollection animator_collection_3 = new AnimatorCollection();
                // The outer block already requires a non-empty stored map, so this condition holds
                // whenever this point is reached.
                if (!audienceFilterValuesList.isEmpty()) {
                    Iterator<Integer> map_key_iter = audienceFilterValuesList.keySet().iterator();
                    while (map_key_iter.hasNext()) {
                        Integer audienceId_5 = map_key_iter.next();
                        AudienceFilterValues filter_values_2 = audienceFilterValuesList.get(audienceId_5);
                        List<Integer> scopedFilterIds = sessionFilterMap.get(audienceId_5);
                        // Audiences with no session-scoped filters keep the record exactly as read
                        // from the table.
                        if (scopedFilterIds == null || scopedFilterIds.isEmpty()) {
                            animator_collection_3.put(audienceId_5, filter_values_2);
                        } else {
                            // The list that clearBits returns from the stored result words and the
                            // scoped ids becomes the new result bits of the rebuilt record.
                            List clearedResultBits = getUtils().clearBits((LongList) filter_values_2.getResultBits(), scopedFilterIds);
                            // Audiences whose results are fully cleared are left out of the scoped map.
                            if (!clearedResultBits.isEmpty()) {
                                AudienceFilterValues.Builder audienceFilterValuesBuilder = (AudienceFilterValues.Builder) filter_values_2.toBuilder();
                                // Every static mutator in this class is preceded by copyOnWrite on
                                // the same builder, and the rebuilt record is taken from build at
                                // the end.
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.clearResultBits((AudienceFilterValues) audienceFilterValuesBuilder.instance);
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.addAllResultBits((AudienceFilterValues) audienceFilterValuesBuilder.instance, clearedResultBits);
                                // The evaluated words go through the same clearing with the same
                                // ids. The seeding loop then reads both kinds of bit from these
                                // rebuilt words.
                                List clearedEvaluatedBits = getUtils().clearBits((LongList) filter_values_2.getEvaluatedBits(), scopedFilterIds);
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.clearEvaluatedBits((AudienceFilterValues) audienceFilterValuesBuilder.instance);
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.addAllEvaluatedBits((AudienceFilterValues) audienceFilterValuesBuilder.instance, clearedEvaluatedBits);
                                // Filter timestamp records whose filter id is session-scoped are
                                // dropped, and the remaining records keep their order. With scoped
                                // ids [1, 4], records for filters 1, 2 and 4 leave only the one
                                // for 2.
                                ArrayList listAq = new ArrayList();
                                Iterator list_iter_aq = filter_values_2.getFilterTimestamps().iterator();
                                while (list_iter_aq.hasNext()) {
                                    DeviceCountRecord aq = (DeviceCountRecord) list_iter_aq.next();
                                    if (!scopedFilterIds.contains(Integer.valueOf(aq.getFilterId()))) {
                                        listAq.add(aq);
                                    }
                                }
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.clearFilterTimestamps((AudienceFilterValues) audienceFilterValuesBuilder.instance);
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.addAllFilterTimestamps((AudienceFilterValues) audienceFilterValuesBuilder.instance, listAq);
                                // Sequence timestamp series are filtered by the same scoped ids as
                                // the filter timestamps above.
                                ArrayList listJq = new ArrayList();
                                Iterator list_iter_jq = filter_values_2.getSequenceTimestamps().iterator();
                                while (list_iter_jq.hasNext()) {
                                    TimestampSeries jqtmp = (TimestampSeries) list_iter_jq.next();
                                    if (!scopedFilterIds.contains(jqtmp.getFilterId())) {
                                        listJq.add(jqtmp);
                                    }
                                }
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.clearSequenceTimestamps((AudienceFilterValues) audienceFilterValuesBuilder.instance);
                                audienceFilterValuesBuilder.copyOnWrite();
                                AudienceFilterValues.addAllSequenceTimestamps((AudienceFilterValues) audienceFilterValuesBuilder.instance, listJq);
                                // The rebuilt record replaces the stored one only in this scoped
                                // map. The unscoped map still holds the original and is what the
                                // state receives.
                                animator_collection_3.put(audienceId_5, (AudienceFilterValues) audienceFilterValuesBuilder.build());
                            }
                        }
                    }
                }
                scopedAudienceFilterValues = animator_collection_3;
            } else {
                // Without an "_s" event the stored records are used unchanged, so the scoped and
                // unscoped maps are the same object.
                scopedAudienceFilterValues = audienceFilterValuesList;
            }

            // Iterates the ids of the unscoped map. An audience left out of the scoped map because
            // all its results were cleared still gets a state, built with empty bit sets.
            Iterator<Integer> audienceIter = audience_id_set.iterator();
            while (audienceIter.hasNext()) {
                Integer audienceId = audienceIter.next();
                // This is null when the scoped step dropped the audience. The bit sets and both
                // timestamp maps then stay empty.
                AudienceFilterValues filter_values = scopedAudienceFilterValues.get(audienceId);
                // The first set receives the stored result bits and the second the evaluated bits.
                BitSet listAudienceId = new BitSet();
                BitSet filterFlag = new BitSet();
                AnimatorCollection animator_collection4 = new AnimatorCollection();
                // Maps filter id to stored timestamp, or to null when the record has no timestamp.
                if (filter_values != null && filter_values.getFilterTimestampCount() != 0) {
                    Iterator iter_plus = filter_values.getFilterTimestamps().iterator();
                    while (iter_plus.hasNext()) {
                        DeviceCountRecord aq = (DeviceCountRecord) iter_plus.next();
                        if (aq.hasFilterId()) {
                            animator_collection4.put(aq.getFilterId(), aq.hasTimestamp() ? Long.valueOf(aq.getTimestamp()) : null);
                        }
                    }
                }
                // Maps filter id to the one sequence timestamp kept from each stored series.
                AnimatorCollection animator_collection5 = new AnimatorCollection();
                if (filter_values != null && filter_values.getSequenceTimestampCount() != 0) {
                    Iterator iter_plus_2 = filter_values.getSequenceTimestamps().iterator();
                    while (iter_plus_2.hasNext()) {
                        TimestampSeries jq = (TimestampSeries) iter_plus_2.next();
                        // Series without any timestamps are skipped.
                        if (jq.hasFilterId() && jq.getTimestampCount() > 0) {
                            // Keeps only the last timestamp of each series. buildAudienceResults
                            // sorts every series ascending before storing it, so for series it
                            // wrote this is the latest one.
                            animator_collection5.put(jq.getFilterId(), jq.getTimestamp(jq.getTimestampCount() - 1));
                        }
                    }
                }
                // With no scoped record there is nothing to mark. The state still gets the
                // unscoped record and any overrides below find no entries to replace.
                if (filter_values != null) {
                    // Each evaluated-bits word holds 64 filter bits, so the loop covers the word
                    // count times 64 indices. Two stored words give indices 0 to 127. Filters past
                    // that range are never visited and keep any timestamp loaded above.
                    for (int count = 0; count < filter_values.getEvaluatedBitsCount() << 6; ++count) {
                        // A filter is marked as evaluated before its result bit is checked.
                        // Suppose filter 0 was evaluated true, filter 2 evaluated false and filter
                        // 1 never evaluated. filterFlag then holds 0 and 2, listAudienceId holds
                        // 0, and the filter timestamps of 1 and 2 are removed.
                        if (ProtoUtils.isBitSet((LongList) filter_values.getEvaluatedBits(), count)) {
                            AppLogger logger = getLogger();
                            Integer filterIdValue = count;
                            logger.verbose.logPair("Filter already evaluated. audience ID, filter ID", audienceId, filterIdValue);
                            filterFlag.set(count);
                            if (ProtoUtils.isBitSet((LongList) filter_values.getResultBits(), count)) {
                                listAudienceId.set(count);
                                continue;
                            }
                        }
                        // Reached for every filter that was not evaluated, or was evaluated false.
                        // Its loaded filter timestamp is dropped, so only filters already true
                        // keep one.
                        animator_collection4.remove(Integer.valueOf(count));
                    }
                }
                // The state gets the stored results as read from the table, before session-scoped
                // bits were cleared. The bit sets above come from the scoped copy.
                AudienceFilterValues referenceFilterData = audienceFilterValuesList.get(audienceId);
                if (audienceFilterTimestamps && eventFilterTimestamps) {
                    List eventFilters = unor_list.get(audienceId);
                    // The overrides need both call times. With either one null, the timestamps
                    // loaded above stay exactly as stored.
                    if (eventFilters != null && this.timestampMillis != null && this.sessionStartMillis != null) {
                        Iterator event_iter = eventFilters.iterator();
                        while (event_iter.hasNext()) {
                            ConfigMessage event_filter = (ConfigMessage) event_iter.next();
                            int evtFilterId = event_filter.getFilterId();
                            // Millisecond times are reduced to seconds, so 5000 ms gives 5.
                            // Sequential filters take the session start, and all others take the
                            // call timestamp.
                            long filterTimestamp = this.timestampMillis / 1000L;
                            if (event_filter.isSequential()) {
                                filterTimestamp = this.sessionStartMillis / 1000L;
                            }
                            // Only filters that already have an entry are overwritten. A timestamp
                            // is never added back for a filter pruned above.
                            if (animator_collection4.containsKey(Integer.valueOf(evtFilterId))) {
                                animator_collection4.put(evtFilterId, filterTimestamp);
                            }
                            if (animator_collection5.containsKey(Integer.valueOf(evtFilterId))) {
                                animator_collection5.put(evtFilterId, filterTimestamp);
                            }
                        }
                    }
                }
                // The state combines the unscoped stored record, the two bit sets and the two
                // timestamp maps. From now on getAudienceState returns this object for the
                // audience instead of making a fresh one.
                AudienceState audience_state = new AudienceState(this, appId, referenceFilterData,
                        listAudienceId, filterFlag, animator_collection4, animator_collection5);
                // Every stored audience gets a state here, even one that fails later in this call.
                // buildAudienceResults removes the failed ones.
                audienceStates.put(audienceId, audience_state);
            }
        }
        AggregateFlagLoader.load();
        // With the flag on and aggregatesOnly set, only event aggregates are updated and an empty
        // list is returned. Property filters are skipped and no results are stored.
        if (appController.config.isEnabled(null, FeatureFlags.AGGREGATES_ONLY)) {
            // aggregatesOnly is passed on so processEvents can stop after updating the aggregates
            // of each event.
            processEvents(eventList, aggregatesOnly);
            if (aggregatesOnly) {
                // The seeded states stay in audienceStates until the next call replaces the field.
                return new ArrayList<ProtoSettings>();
            }
            // Property filters run after the event filters, so audiences already failed by an
            // event filter are skipped for properties.
            evaluatePropertyFilters(dayEventList);
            return buildAudienceResults();
        }
        // With the flag off, the aggregatesOnly argument is ignored. Passing true here still
        // evaluates filters, because processEvents checks the flag again before it skips anything.
        processEvents(eventList, true);
        evaluatePropertyFilters(dayEventList);
        return buildAudienceResults();
    }

    /**
     * The first request for an audience creates and stores a fresh state.
     */
    public final AudienceState getAudienceState(Integer audienceId)
    {
        AudienceState audiState;
        // A state made here gets only this evaluator and the app id, without the stored bits or
        // timestamps that seeded states carry. Whether the filter was already true is read from
        // the state's resultBits, so this difference affects later filters of the same audience.
        if (!audienceStates.containsKey(audienceId)) {
            audiState = new AudienceState(this, this.appId);
            audienceStates.put(audienceId, audiState);
        } else {
            audiState = (AudienceState) audienceStates.getOrDefault(audienceId, null);
        }
        return audiState;
    }

    /**
     * Updates the event aggregates for each event and, unless the aggregates-only flag and
     * argument are both set, evaluates the event filters. An empty list does nothing.
     */
    public final void processEvents(List<Event> eventList, boolean aggregatesOnly) {
        if (eventList.isEmpty()) {
            return;
        }

        // Maps event name to that name's audience filter map, so it lives only for this one
        // processEvents call.
        ObjectMap nameHashMap = new AnimatorCollection();
        // These three locals carry the current main event across iterations. mainEvent is the
        // cached main event, mainEventId its "_eid" value, and remainingChildren the count of
        // children still expected for it.
        Event mainEvent = null;
        Long mainEventId = null;
        long remainingChildren = 0L;

        for (Event event_in_list : eventList) {
            String tmpName = event_in_list.getName();
            Collection listEventParams = event_in_list.getParams();
            getUtils();
            // An event with an "_eid" param takes part in the main event and child handling.
            // Without it the event is counted and filtered as it arrives.
            Long event_id = (Long) ProtoUtils.getParamValue(event_in_list, "_eid");
            boolean event_check_flag = event_id != null;

            Event evaluatedEvent;
            Event tmp_event_2;
            Event nextMainEvent;
            // Each branch of this block sets evaluatedEvent, tmp_event_2 and nextMainEvent. A
            // break leaves evaluatedEvent null, so the event is neither counted nor filtered, but
            // the main event still advances at the end of the loop.
            prepareEvent:
            {
                // A "_ep" event carrying "_eid" is a child of an earlier main event. Its name for
                // filtering comes from its "_en" param, and the main event's params are merged
                // into it.
                if (event_check_flag && tmpName.equals("_ep")) {
                    Preconditions.checkNotNull(event_id);
                    getUtils();
                    tmpName = (String) ProtoUtils.getParamValue(event_in_list, "_en");
                    // A child with a missing or empty "_en" is dropped, and the cached main event
                    // is kept for any later child.
                    if (TextUtils.isEmpty(tmpName)) {
                        getLogger().warning.logValue(event_id, "Extra parameter without an event name. eventId");
                        evaluatedEvent = null;
                        tmp_event_2 = event_in_list;
                        nextMainEvent = mainEvent;
                        break prepareEvent;
                    }
                    // The database is queried only when the cached main event is missing or has a
                    // different id. Consecutive children of one main event share a single lookup.
                    if (mainEvent == null || mainEventId == null || event_id.longValue() != mainEventId.longValue()) {
                        Pair<Event, Long> ext_pair = null;
                        DatabaseHelper2 db_helper2 = getDatabaseHelper();
                        db_helper2.ensureInitialized();
                        db_helper2.ensureWorkerThread();
                        Cursor cur = null;
                        try {
                            SQLiteDatabase database = db_helper2.getDatabase();
                            String[] selectionArgs = new String[] { appId, String.valueOf(event_id) };
                            // Reads the stored main event blob and its remaining child count for
                            // this app and event id. At most the first row is used.
                            cur = database.rawQuery("select main_event, children_to_process from main_event_params where app_id=? and event_id=?", selectionArgs);
                            if (!cur.moveToFirst()) {
                                db_helper2.getLogger().verbose.logMessage("Main event not found");
                            }
                            else {
                                byte[] event_byte_array = cur.getBlob(0);
                                // The stored children_to_process value replaces the in-memory
                                // counter when the lookup succeeds.
                                Long db_row = cur.getLong(1);
                                try {
                                    Event p_event = (Event) ((Event.Builder) ProtoUtils.mergeFrom(Event.newBuilder(), event_byte_array)).build();
                                    ext_pair = Pair.create(p_event, db_row);
                                }
                                catch (IOException io_exception) {
                                    // A blob that cannot be parsed leaves ext_pair null. That case
                                    // is handled below like a missing row.
                                    db_helper2.getLogger().error.logTriple("Failed to merge main event. appId, eventId", AppLogger.safeAppId(appId), event_id, io_exception);
                                }
                            }
                        }
                        catch (final SQLiteException sqliteException) {
                            db_helper2.getLogger().error.logValue(sqliteException, "Error selecting main event");
                        }
                        finally {
                            if (cur != null) {
                                cur.close();
                            }
                        }

                        // When the lookup fails, mainEvent, mainEventId and remainingChildren keep
                        // their previous values and the child is dropped.
                        if (ext_pair == null || ext_pair.first == null) {
                            getLogger().warning.logPair("Extra parameter without existing main event. eventName, eventId", tmpName, event_id);
                            tmp_event_2 = event_in_list;
                            nextMainEvent = mainEvent;
                            evaluatedEvent = null;
                            break prepareEvent;
                        }
                        // The looked-up event becomes the cache. Its id is read from its own
                        // "_eid" param, so the next child with the same id skips the lookup only
                        // if the stored event carries that param.
                        mainEvent = ext_pair.first;
                        remainingChildren = ext_pair.second;
                        getUtils();
                        mainEventId = (Long) ProtoUtils.getParamValue(mainEvent, "_eid");
                    }
                    // Each child consumes one from the remaining count. At zero or below, every
                    // main_event_params row of this app is deleted, not just this event's row.
                    // Otherwise the lowered count is saved for later batches.
                    remainingChildren -= 1L;
                    // With two children pending, the first child lowers 2 to 1 and saves 1. The
                    // second child lowers 1 to 0 and deletes the app's main_event_params rows.
                    // mainEvent stays cached, so a third child with the same id would lower the
                    // count to -1 and delete again.
                    if (remainingChildren <= 0L) {
                        DatabaseHelper2 dbHelperCount = getDatabaseHelper();
                        dbHelperCount.ensureInitialized();
                        dbHelperCount.getLogger().verbose.logValue(appId, "Clearing complex main event info. appId");
                        try {
                            dbHelperCount.getDatabase().execSQL("delete from main_event_params where app_id=?", new String[] { appId });
                        }
                        catch (final SQLiteException sqliteException) {
                            dbHelperCount.getLogger().error.logValue(sqliteException, "Error clearing complex main event");
                        }
                    }
                    else {
                        // The lowered count is saved together with the cached main event under the
                        // child's event id.
                        getDatabaseHelper().saveMainEventParams(appId, event_id, remainingChildren, mainEvent);
                    }
                    // Main event params the child does not already carry are placed first,
                    // followed by all of the child's params. A main event with a, b and a child
                    // with b, c give a, b, c, with b taken from the child.
                    ArrayList paramList = new ArrayList();
                    Iterator iter2 = mainEvent.getParams().iterator();
                    while (iter2.hasNext()) {
                        MetricEvent param_name = (MetricEvent) iter2.next();
                        getUtils();
                        if (ProtoUtils.findParam(event_in_list, param_name.getName()) == null) {
                            paramList.add(param_name);
                        }
                    }
                    // If the child already carries every main event param, only its own params are
                    // used and a warning is logged.
                    if (!paramList.isEmpty()) {
                        // The merged list is applied only through the builder below. The incoming
                        // child event itself is not modified.
                        paramList.addAll(listEventParams);
                        listEventParams = paramList;
                    }
                    else {
                        getLogger().warning.logValue(tmpName, "No unique parameters in main event. eventName");
                    }
                    tmp_event_2 = event_in_list;
                    nextMainEvent = mainEvent;
                }
                else if (event_check_flag) {
                    getUtils();
                    // A missing "_epc" counts as zero. With a count of zero or less nothing is
                    // saved, but the event still becomes the cached main event for children later
                    // in this batch.
                    Serializable tmpListObj = 0L;
                    Serializable extraParamCount = ProtoUtils.getParamValue(event_in_list, "_epc");
                    if (extraParamCount != null) {
                        tmpListObj = extraParamCount;
                    }
                    // "_epc" must hold a Long for this cast, and its value replaces
                    // remainingChildren for this main event.
                    remainingChildren = (Long) tmpListObj;
                    if (remainingChildren <= 0L) {
                        getLogger().warning.logValue(tmpName, "Complex event with zero extra param count. eventName");
                        // mainEventId is set in both branches. A child later in this batch with
                        // the same id therefore uses the cached event without a database lookup,
                        // even when nothing was saved.
                        mainEventId = event_id;
                        tmp_event_2 = event_in_list;
                    }
                    else {
                        // A positive count is saved together with the event, so a child arriving
                        // in a later batch can find its main event in main_event_params.
                        DatabaseHelper2 dbHelperItem = getDatabaseHelper();
                        Preconditions.checkNotNull(event_id);
                        tmp_event_2 = event_in_list;
                        dbHelperItem.saveMainEventParams(appId, event_id, remainingChildren, tmp_event_2);
                        mainEventId = event_id;
                    }
                    nextMainEvent = event_in_list;
                }
                else {
                    // A plain event keeps its own name and params and leaves the cached main event
                    // unchanged.
                    tmp_event_2 = event_in_list;
                    nextMainEvent = mainEvent;
                }
                // The copy carries the resolved name and the chosen params. For plain and main
                // events both equal the originals, so only children really change here.
                Event.Builder eventBuilder = (Event.Builder) tmp_event_2.toBuilder();
                eventBuilder.copyOnWrite();
                Event.setName((Event) eventBuilder.instance, tmpName);
                eventBuilder.copyOnWrite();
                Event.clearParams((Event) eventBuilder.instance);
                eventBuilder.copyOnWrite();
                Event.addAllParams((Event) eventBuilder.instance, listEventParams);
                evaluatedEvent = (Event) eventBuilder.build();
            }

            if (evaluatedEvent != null) {
                DatabaseHelper2 dbHelper = getDatabaseHelper();
                String eventAppId = appId;
                String eventName = evaluatedEvent.getName();
                // The aggregate row is keyed by the name of the incoming event, not by the name
                // resolved from "_en". The filters below use the resolved name.
                EventSnapshot lastEventSnapshot = dbHelper.getEventAggregate("events", eventAppId, tmp_event_2.getName());
                EventSnapshot writedEventSnapshot;
                if (lastEventSnapshot == null) {
                    AppLogger logHelper = dbHelper.getLogger();
                    String formattedName = ((AppController) dbHelper.controller).nameFormatter.formatEventName(eventName);
                    logHelper.internalWarning.logPair("Event aggregate wasn't created during raw event logging. appId, event", AppLogger.safeAppId(eventAppId), formattedName);
                    String originName = tmp_event_2.getName();
                    long originTime = tmp_event_2.getTimestamp();
                    // When no aggregate exists, all three counts start at 1 and the event's own
                    // timestamp is used.
                    writedEventSnapshot = new EventSnapshot(eventAppId, originName, 1L, 1L, 1L, originTime, 0L, null, null, null, null);
                }
                else {
                    // The total, bundle and session counts each rise by one per processed event.
                    // Every other field is copied unchanged.
                    long updateEventCount = lastEventSnapshot.count + 1L;
                    long updateBundleCount = lastEventSnapshot.bundleCount + 1L;
                    long updateSessionCount = lastEventSnapshot.sessionCount + 1L;
                    Long bundledDay = lastEventSnapshot.bundledDay;
                    Long sampleRate = lastEventSnapshot.sampleRate;
                    String snapshotAppId = lastEventSnapshot.appId;
                    String snapshotName = lastEventSnapshot.name;
                    long snapshotTimestamp = lastEventSnapshot.timestamp;
                    long bundledTimestamp = lastEventSnapshot.bundledTimestamp;
                    Long sampleCount = lastEventSnapshot.sampleCount;
                    Boolean sampleExempt = lastEventSnapshot.sampleExempt;
                    // The stored aggregate supplies the app id and name, so the save below
                    // overwrites that same aggregate. Its bundled and sampling fields pass through
                    // unchanged.
                    writedEventSnapshot = new EventSnapshot(snapshotAppId, snapshotName, updateEventCount, updateBundleCount, updateSessionCount, snapshotTimestamp, bundledTimestamp, bundledDay, sampleRate, sampleCount, sampleExempt);
                }

                // The aggregate is saved before filter evaluation, so the counts used below
                // already include this event. A first occurrence yields counts of 1, and the
                // second event of that name in one batch sees 2.
                getDatabaseHelper().saveEventAggregate("events", writedEventSnapshot);

                AggregateFlagLoader.load();
                AppController appController = (AppController) controller;
                // The flag is read again for each event. With both the flag and the argument set,
                // no filter runs for any event in the list.
                if (appController.config.isEnabled(null, FeatureFlags.AGGREGATES_ONLY) && aggregatesOnly) {
                    // The continue skips the assignment at the end of the loop, so the main event
                    // has to be carried forward here as well.
                    mainEvent = nextMainEvent;
                    continue;
                }

                // Filters are looked up by the resolved name. A child is therefore matched against
                // filters for its "_en" name, not for "_ep".
                String tmpStringName = evaluatedEvent.getName();
                // Filters are fetched once per event name per call and then cached. An empty map
                // is cached too, so names without filters are not queried again.
                Map<Integer, List<ConfigMessage>> dataMap = (Map<Integer, List<ConfigMessage>>) nameHashMap.getOrDefault(tmpStringName, null);
                if (dataMap == null) {
                    DatabaseHelper2 dbHelper2 = getDatabaseHelper();
                    String dbHelper2AppId = appId;
                    dbHelper2.ensureWorkerThread();
                    dbHelper2.ensureInitialized();
                    Preconditions.checkNotEmpty(dbHelper2AppId);
                    Preconditions.checkNotEmpty(tmpStringName);
                    AnimatorCollection outputData = new AnimatorCollection();

                    SQLiteDatabase selectedDB = dbHelper2.getDatabase();
                    Cursor selectCursor = null;
                    try {
                        try {
                            String[] selection = new String[] { dbHelper2AppId, tmpStringName };
                            // This query selects only the filters for this event name, unlike the
                            // query in evaluateAudiences that reads every filter of the app.
                            selectCursor = selectedDB.query(
                                    "event_filters",
                                    new String[] { "audience_id", "data" },
                                    "app_id=? AND event_name=?",
                                    selection,
                                    null,
                                    null,
                                    null);

                            if (selectCursor.moveToFirst()) {
                                do {
                                    ConfigMessage filter;
                                    byte[] data = selectCursor.getBlob(1);
                                    try {
                                        filter = (ConfigMessage) ((ConfigMessage.Builder) ProtoUtils.mergeFrom(
                                                ConfigMessage.newBuilder(), data)).build();
                                    }
                                    catch (final IOException e) {
                                        dbHelper2.getLogger().error.logPair("Failed to merge filter. appId", AppLogger.safeAppId(dbHelper2AppId), e);
                                        continue;
                                    }

                                    // Filters are grouped per audience id in cursor order, and
                                    // that order is the order they are evaluated in below.
                                    int corpId = selectCursor.getInt(0);
                                    List filterList = (List) outputData.getOrDefault(corpId, null);
                                    if (filterList == null) {
                                        filterList = new ArrayList();
                                        outputData.put(corpId, filterList);
                                    }
                                    filterList.add(filter);
                                } while (selectCursor.moveToNext());
                                dataMap = outputData;
                            }
                            else {
                                dataMap = Collections.emptyMap();
                            }
                        }
                        catch (final SQLiteException e4) {
                            dbHelper2.getLogger().error.logPair(
                                    "Database error querying filters. appId",
                                    AppLogger.safeAppId(dbHelper2AppId),
                                    e4);
                            dataMap = Collections.emptyMap();
                        }
                    } finally {
                        if (selectCursor != null) {
                            selectCursor.close();
                        }
                    }
                    nameHashMap.put(tmpStringName, dataMap);
                }

                // The audiences are evaluated one at a time. A failure only stops the filters of
                // that audience, and the next audience is still evaluated.
                for (Integer key_id : dataMap.keySet()) {
                    int intValue = key_id;
                    // An audience that failed earlier in this call is skipped for every later
                    // event.
                    if (failedAudienceIds.contains(key_id)) {
                        getLogger().verbose.logValue(key_id, "Skipping failed audience ID");
                        continue;
                    }
                    // Starting at true means an audience with an empty filter list is neither
                    // failed nor given a state by this event.
                    boolean filter_id_status = true;
                    for (ConfigMessage conf : dataMap.get(key_id)) {
                        String tmpStrAppId = appId;
                        // A new evaluator collects the evaluated flag, result and timestamps for
                        // one filter. It reaches the audience state only when the filter did not
                        // fail.
                        FilterEvaluator evaluator = new EventFilterEvaluator(this, tmpStrAppId, intValue, conf);
                        Long tmpSessionStart = sessionStartMillis;
                        Long tmpTimestamp = timestampMillis;
                        int filterId = conf.getFilterId();
                        // The state may be missing when the audience had no stored results and no
                        // earlier filter in this call created one. The filter is then treated as
                        // not yet true.
                        AudienceState audi_state = (AudienceState) audienceStates.getOrDefault(key_id, null);
                        // True only when the state already holds a true result for this filter.
                        boolean isInitializedFilter = audi_state == null ? false : audi_state.resultBits.get(filterId);

                        FilterFlagLoader.load();
                        // Read for each filter. It decides whether a matched filter with a count
                        // filter records the call times instead of the event time.
                        boolean useFilterTimestamps = appController.config.isEnabled(tmpStrAppId, FeatureFlags.EVENT_FILTER_TIMESTAMPS);

                        long eventCount;
                        // Session-scoped filters compare against the count since the reset above.
                        // Other filters compare against the total count.
                        if (conf.isSessionScoped()) {
                            eventCount = writedEventSnapshot.sessionCount;
                        } else {
                            eventCount = writedEventSnapshot.count;
                        }
                        // The filter definition text is built only when level 2 logging is on. It
                        // is used for the log and nothing else.
                        if (getLogger().isLoggable(2)) {
                            AppLogger logHelper = getLogger();
                            Integer tmpFilterId = conf.hasFilterId() ? Integer.valueOf(conf.getFilterId()) : null;
                            String tmpEventName = appController.nameFormatter.formatEventName(conf.getEventName());
                            logHelper.verbose.logTriple("Evaluating filter. audience, filter, event", key_id, tmpFilterId, tmpEventName);
                            AppLogger definitionLogger = getLogger();
                            ProtoUtils utils = getUtils();
                            StringBuilder sb = StringBuilderFactory.create("\nevent_filter {\n");
                            if (conf.hasFilterId()) {
                                ProtoUtils.appendField(sb, 0, "filter_id", conf.getFilterId());
                            }
                            ProtoUtils.appendField(sb, 0, "event_name", ((AppController) utils.controller).nameFormatter.formatEventName(conf.getEventName()));
                            String str = ProtoUtils.describeFilterType(conf.isDynamic(), conf.isSequential(), conf.isSessionScoped());
                            if (!str.isEmpty()) {
                                ProtoUtils.appendField(sb, 0, "filter_type", str);
                            }
                            if (conf.hasEventCountFilter()) {
                                ProtoUtils.appendNumberFilter(sb, 1, "event_count_filter", conf.getEventCountFilter());
                            }
                            if (conf.getParamFilterCount() > 0) {
                                sb.append("  filters {\n");
                                Iterator iter3 = conf.getParamFilters().iterator();
                                while (iter3.hasNext()) {
                                    utils.appendParamFilter(sb, 2, (SettingsMessage) iter3.next());
                                }
                            }
                            ProtoUtils.appendIndent(1, sb);
                            String definition = sb.append("}\n}\n").toString();
                            definitionLogger.verbose.logValue(definition, "Filter definition");
                        }

                        // A filter id that is missing or above 256 fails the whole audience.
                        if (conf.hasFilterId() && conf.getFilterId() <= 256) {
                            boolean isDynamic = conf.isDynamic();
                            boolean isSequential = conf.isSequential();
                            boolean isSessionScoped = conf.isSessionScoped();
                            // When any of the three flags is set, the filter is evaluated again
                            // even if its stored result is true, so its result and timestamps can
                            // change with each event.
                            boolean temp_flag3 = isDynamic || isSequential || isSessionScoped;
                            // A plain filter that is already true is not evaluated again. The
                            // evaluator is still added, with none of its result fields set.
                            if (isInitializedFilter && !temp_flag3) {
                                Integer temp_key_id = conf.hasFilterId() ? Integer.valueOf(conf.getFilterId()) : null;
                                getLogger().verbose.logPair("Event filter already evaluated true and it is not associated with an enhanced audience. audience ID, filter ID", key_id, temp_key_id);
                                filter_id_status = true;
                            } else {
                                String objEventName = evaluatedEvent.getName();
                                Boolean Config_filter;
                                // There are three outcomes. Breaking out of evaluation with FALSE
                                // means the event did not match, reaching the end gives TRUE, and
                                // breaking out of noResult leaves null, which fails the audience.
                                evaluation:
                                {
                                    noResult:
                                    {
                                        if (conf.hasEventCountFilter()) {
                                            // A FALSE count result ends evaluation before any
                                            // param filter is read. A null result means the count
                                            // could not be judged, and the audience fails.
                                            Boolean countResult = FilterEvaluator.evaluateNumber(eventCount, conf.getEventCountFilter());
                                            if (countResult == null) {
                                                break noResult;
                                            }
                                            if (!countResult) {
                                                Config_filter = Boolean.FALSE;
                                                break evaluation;
                                            }
                                        }
                                        // Every param filter must name a param. An empty name
                                        // makes the result null before any value is examined.
                                        HashSet<String> paramNameSet = new HashSet<String>();
                                        Iterator conf_iter = conf.getParamFilters().iterator();
                                        while (conf_iter.hasNext()) {
                                            SettingsMessage set_obj = (SettingsMessage) conf_iter.next();
                                            if (set_obj.getParamName().isEmpty()) {
                                                String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                getLogger().internalWarning.logValue(formattedEvent, "null or empty param name in filter. event");
                                                break noResult;
                                            }
                                            paramNameSet.add(set_obj.getParamName());
                                        }

                                        // Only params named by a filter are collected. Integer
                                        // wins over double and double over string, and a param
                                        // with none of the three makes the result null. For a
                                        // repeated name the last value is kept.
                                        ObjectMap paramMap = new AnimatorCollection();
                                        Iterator event_param_iter = evaluatedEvent.getParams().iterator();
                                        while (event_param_iter.hasNext()) {
                                            MetricEvent ext_obj = (MetricEvent) event_param_iter.next();
                                            if (paramNameSet.contains(ext_obj.getName())) {
                                                if (ext_obj.hasIntValue()) {
                                                    // The has checks inside these puts repeat the outer
                                                    // checks and always pass, so the stored value is
                                                    // never null.
                                                    paramMap.put(ext_obj.getName(), ext_obj.hasIntValue() ? Long.valueOf(ext_obj.getIntValue()) : null);
                                                    continue;
                                                }
                                                if (ext_obj.hasDoubleValue()) {
                                                    paramMap.put(ext_obj.getName(), ext_obj.hasDoubleValue() ? Double.valueOf(ext_obj.getDoubleValue()) : null);
                                                    continue;
                                                }
                                                if (ext_obj.hasStringValue()) {
                                                    paramMap.put(ext_obj.getName(), ext_obj.getStringValue());
                                                    continue;
                                                }
                                                String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                String formattedParam = appController.nameFormatter.formatParamName(ext_obj.getName());
                                                getLogger().internalWarning.logPair("Unknown value for param. event, param", formattedEvent, formattedParam);
                                                break noResult;
                                            }
                                        }

                                        Iterator filter_iter = conf.getParamFilters().iterator();
                                        while (filter_iter.hasNext()) {
                                            SettingsMessage set_obj = (SettingsMessage) filter_iter.next();
                                            // A param filter fails when its match result equals
                                            // the complement flag. That means it fails when
                                            // unmatched without complement, or when matched with
                                            // complement.
                                            boolean equalCheck = set_obj.hasComplement() && set_obj.isComplement();
                                            String objParamName = set_obj.getParamName();
                                            if (objParamName.isEmpty()) {
                                                String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                getLogger().internalWarning.logValue(formattedEvent, "Event has empty param name. event");
                                                break noResult;
                                            }
                                            // A param named by a filter but absent from the event
                                            // gives null here, which leads to the missing-param
                                            // branch below.
                                            Object object = paramMap.getOrDefault(objParamName, null);
                                            if (object instanceof Long) {
                                                if (!set_obj.hasNumberFilter()) {
                                                    String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                    String formattedParam = appController.nameFormatter.formatParamName(objParamName);
                                                    getLogger().internalWarning.logPair("No number filter for long param. event, param", formattedEvent, formattedParam);
                                                    break noResult;
                                                }
                                                // The long value goes straight to evaluateNumber. A
                                                // null result means the number filter could not
                                                // decide, and the audience fails.
                                                Boolean longResult = FilterEvaluator.evaluateNumber((Long) object, set_obj.getNumberFilter());
                                                if (longResult == null) {
                                                    break noResult;
                                                }
                                                if (longResult.booleanValue() == equalCheck) {
                                                    Config_filter = Boolean.FALSE;
                                                    break evaluation;
                                                }
                                            } else if (object instanceof Double) {
                                                if (!set_obj.hasNumberFilter()) {
                                                    String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                    String formattedParam = appController.nameFormatter.formatParamName(objParamName);
                                                    getLogger().internalWarning.logPair("No number filter for double param. event, param", formattedEvent, formattedParam);
                                                    break noResult;
                                                }
                                                double temp_param_double = (Double) object;
                                                ConfigInfo numberFilter = set_obj.getNumberFilter();
                                                Boolean doubleResult = null;
                                                try {
                                                    // new BigDecimal(double) throws
                                                    // NumberFormatException for NaN or infinity, which
                                                    // leaves the result null. One ulp of the value is
                                                    // passed along as the third argument.
                                                    doubleResult = FilterEvaluator.evaluateDecimal(new BigDecimal(temp_param_double), numberFilter, Math.ulp(temp_param_double));
                                                }
                                                catch (final NumberFormatException ex) {}
                                                if (doubleResult == null) {
                                                    break noResult;
                                                }
                                                if (doubleResult.booleanValue() == equalCheck) {
                                                    Config_filter = Boolean.FALSE;
                                                    break evaluation;
                                                }
                                            } else if (object instanceof String) {
                                                Boolean stringResult;
                                                if (set_obj.hasStringFilter()) {
                                                    // When a string param has a string filter, that
                                                    // filter wins. The number filter is used only when
                                                    // there is no string filter.
                                                    stringResult = FilterEvaluator.evaluateString((String) object, set_obj.getStringFilter(), getLogger());
                                                }
                                                else {
                                                    if (!set_obj.hasNumberFilter()) {
                                                        String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                        String formattedParam = appController.nameFormatter.formatParamName(objParamName);
                                                        getLogger().internalWarning.logPair("No filter for String param. event, param", formattedEvent, formattedParam);
                                                        break noResult;
                                                    }
                                                    String objParamStr = (String) object;
                                                    // A string param checked by a number filter must be
                                                    // numeric. Otherwise the result is null and the
                                                    // audience fails.
                                                    if (!ProtoUtils.isNumeric(objParamStr)) {
                                                        String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                        String formattedParam = appController.nameFormatter.formatParamName(objParamName);
                                                        getLogger().internalWarning.logPair("Invalid param value for number filter. event, param", formattedEvent, formattedParam);
                                                        break noResult;
                                                    }
                                                    ConfigInfo numberFilter = set_obj.getNumberFilter();
                                                    // This check repeats the one above, which already
                                                    // returned on a non-numeric value, so the else
                                                    // branch is never taken.
                                                    if (ProtoUtils.isNumeric(objParamStr)) {
                                                        try {
                                                            // String values are parsed exactly, so 0.0 is passed
                                                            // in place of an ulp.
                                                            stringResult = FilterEvaluator.evaluateDecimal(new BigDecimal(objParamStr), numberFilter, 0.0d);
                                                        }
                                                        catch (final NumberFormatException ex) {
                                                            stringResult = null;
                                                        }
                                                    } else {
                                                        stringResult = null;
                                                    }
                                                }
                                                if (stringResult == null) {
                                                    break noResult;
                                                }
                                                if (stringResult.booleanValue() == equalCheck) {
                                                    Config_filter = Boolean.FALSE;
                                                    break evaluation;
                                                }
                                            } else if (object == null) {
                                                // A missing param counts as a plain mismatch rather
                                                // than an unknown result, so the audience does not
                                                // fail.
                                                String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                String formattedParam = appController.nameFormatter.formatParamName(objParamName);
                                                getLogger().verbose.logPair("Missing param for filter. event, param", formattedEvent, formattedParam);
                                                Config_filter = Boolean.FALSE;
                                                break evaluation;
                                            } else {
                                                String formattedEvent = appController.nameFormatter.formatEventName(objEventName);
                                                String formattedParam = appController.nameFormatter.formatParamName(objParamName);
                                                getLogger().internalWarning.logPair("Unknown param type. event, param", formattedEvent, formattedParam);
                                                break noResult;
                                            }
                                        }
                                        // Reached only after every param filter passed. A filter
                                        // with no param filters and a passing or absent count
                                        // filter is TRUE.
                                        Config_filter = Boolean.TRUE;
                                        break evaluation;
                                    }
                                    Config_filter = null;
                                }

                                Object obj = Config_filter == null ? "null" : Config_filter;
                                getLogger().verbose.logValue(obj, "Event filter result");
                                if (Config_filter == null) {
                                    // A null result fails the audience, and the evaluator is
                                    // discarded without being added to any state.
                                    filter_id_status = false;
                                } else {
                                    // evaluated is set for both TRUE and FALSE, while result is
                                    // only set for TRUE. A FALSE filter therefore reaches
                                    // addResult with its result field unset.
                                    evaluator.evaluated = Boolean.TRUE;
                                    if (Config_filter) {
                                        evaluator.result = Boolean.TRUE;
                                        // Timestamps are recorded only for dynamic, sequential or
                                        // session-scoped filters that matched an event carrying a
                                        // timestamp. With the flag on and a count filter present,
                                        // the session start or the call timestamp replaces the
                                        // event time.
                                        if (temp_flag3 && evaluatedEvent.hasTimestamp()) {
                                            Long tempVal = evaluatedEvent.getTimestamp();
                                            if (conf.isSequential()) {
                                                evaluator.sequenceTimestamp = useFilterTimestamps && conf.hasEventCountFilter() ? tmpSessionStart : tempVal;
                                            } else {
                                                evaluator.filterTimestamp = useFilterTimestamps && conf.hasEventCountFilter() ? tmpTimestamp : tempVal;
                                            }
                                        }
                                    }
                                    filter_id_status = true;
                                }
                            }
                        } else {
                            // String.valueOf turns a missing id into the text "null", so the log
                            // still shows which case occurred.
                            String invalidId = String.valueOf(conf.hasFilterId() ? Integer.valueOf(conf.getFilterId()) : null);
                            getLogger().internalWarning.logPair("Invalid event filter ID. appId, id", AppLogger.safeAppId(tmpStrAppId), invalidId);
                            filter_id_status = false;
                        }

                        // The first failing filter stops the audience's remaining filters. Adding
                        // the id again below has no effect on the set.
                        if (!filter_id_status) {
                            failedAudienceIds.add(key_id);
                            break;
                        }
                        // Only filters that did not fail reach the state, and they are added in
                        // list order. The first access creates a fresh state when none was seeded.
                        getAudienceState(key_id).addResult(evaluator);
                    }
                    if (!filter_id_status) {
                        failedAudienceIds.add(key_id);
                    }
                }
            }

            // mainEvent is advanced only after the event is handled. This lets a child later in
            // the batch reuse its main event without a database lookup.
            mainEvent = nextMainEvent;
        }
    }

    /**
     * Builds one ProtoSettings per audience that did not fail. Its current results are stored in
     * audience_filter_values, one row per app and audience, replacing any older row.
     */
    public final ArrayList buildAudienceResults()
    {
        ArrayList list1 = new ArrayList();
        // Removing failed audiences from the key view also drops their states.
        Set assiciateSet = audienceStates.keySet();
        assiciateSet.removeAll(failedAudienceIds);
        // The key view is iterated after the failed ids are removed. Nothing is added to
        // audienceStates inside the loop.
        Iterator iter = assiciateSet.iterator();
        while (iter.hasNext()) {
            Integer audienceId = (Integer) iter.next();
            int audienceIdValue = audienceId;
            AudienceState audienceState = (AudienceState) audienceStates.getOrDefault(audienceId, null);
            Preconditions.checkNotNull(audienceState);
            ProtoMessage.Builder builder = ProtoSettings.newBuilder();

            builder.copyOnWrite();
            ProtoSettings.setAudienceId((ProtoSettings) builder.instance, audienceIdValue);
            builder.copyOnWrite();
            // The new-audience flag and previous results both come from the state. Previous
            // results are set only when the state has them, which holds for states seeded from
            // stored rows.
            ProtoSettings.setNewAudience((ProtoSettings) builder.instance, audienceState.newAudience);
            AudienceFilterValues previousResults = audienceState.previousResults;
            if (previousResults != null) {
                builder.copyOnWrite();
                ProtoSettings.setPreviousResults((ProtoSettings) builder.instance, previousResults);
            }

            // This builder assembles the current results, which become both the returned field and
            // the blob stored for the next call.
            ProtoMessage.Builder builder2 = AudienceFilterValues.newBuilder();
            // The bit sets are packed into 64-bit words for storage.
            ArrayList resultBits = ProtoUtils.toLongList(audienceState.resultBits);
            builder2.copyOnWrite();
            AudienceFilterValues.addAllResultBits((AudienceFilterValues) builder2.instance, resultBits);
            // Evaluated bits are packed the same way. On the next call the seeding loop reads both
            // lists back with isBitSet and the evaluated word count.
            ArrayList evaluatedBits = ProtoUtils.toLongList(audienceState.evaluatedBits);
            builder2.copyOnWrite();
            AudienceFilterValues.addAllEvaluatedBits((AudienceFilterValues) builder2.instance, evaluatedBits);
            ArrayList outputData;
            Map<Integer, Long> map1 = audienceState.filterTimestamps;
            // A null timestamp map stores no filter timestamps. A null sequence map stores an
            // empty list.
            if (map1 == null) {
                outputData = null;
            } else {
                // The list is sized to the map, but null timestamps are skipped, so it can end up
                // shorter. An empty map gives an empty list, which is still added.
                outputData = new ArrayList(map1.size());
                for (Integer objInt2 : map1.keySet()) {
                    int secIntVal = objInt2;
                    Long object = map1.get(objInt2);
                    // Filters whose timestamp is null are left out of the stored record.
                    if (object != null) {
                        ProtoMessage.Builder recordBuilder = DeviceCountRecord.newBuilder();
                        recordBuilder.copyOnWrite();
                        DeviceCountRecord.setFilterId((DeviceCountRecord) recordBuilder.instance, secIntVal);
                        long tempLong = object;
                        recordBuilder.copyOnWrite();
                        DeviceCountRecord.setTimestamp((DeviceCountRecord) recordBuilder.instance, tempLong);
                        outputData.add((DeviceCountRecord) recordBuilder.build());
                    }
                }
            }
            if (outputData != null) {
                builder2.copyOnWrite();
                AudienceFilterValues.addAllFilterTimestamps((AudienceFilterValues) builder2.instance, outputData);
            }

            AnimatorCollection sequenceTimestamps = audienceState.sequenceTimestamps;
            List outputData_2;
            if (sequenceTimestamps != null) {
                ArrayList sequenceList = new ArrayList(sequenceTimestamps.count);
                Iterator sequenceIter = sequenceTimestamps.keySet().iterator();
                while (sequenceIter.hasNext()) {
                    Integer tmpTag = (Integer) sequenceIter.next();
                    ProtoMessage.Builder seriesBuilder = TimestampSeries.newBuilder();
                    int tagValue = tmpTag;
                    seriesBuilder.copyOnWrite();
                    TimestampSeries.setFilterId((TimestampSeries) seriesBuilder.instance, tagValue);
                    // A filter id whose list is null still gets a series with no timestamps. The
                    // seeding loop of the next call skips such a series.
                    List timestamps = (List) sequenceTimestamps.getOrDefault(tmpTag, null);
                    if (timestamps != null) {
                        // Sorts the state's own timestamp list in place, in ascending order.
                        Collections.sort(timestamps);
                        seriesBuilder.copyOnWrite();
                        TimestampSeries.addAllTimestamps((TimestampSeries) seriesBuilder.instance, timestamps);
                    }
                    sequenceList.add((TimestampSeries) seriesBuilder.build());
                }
                outputData_2 = sequenceList;
            }
            else {
                outputData_2 = Collections.emptyList();
            }
            builder2.copyOnWrite();
            // The sequence list is always set, either with entries or empty.
            AudienceFilterValues.addAllSequenceTimestamps((AudienceFilterValues) builder2.instance, outputData_2);
            builder.copyOnWrite();
            ProtoSettings.setCurrentResults((ProtoSettings) builder.instance, (AudienceFilterValues) builder2.build());
            ProtoSettings result = (ProtoSettings) builder.build();
            list1.add(result);

            DatabaseHelper2 db_helper = getDatabaseHelper();
            String tmpAppStr = appId;
            // The stored blob is the current results of the built message. It is the same record
            // that the next evaluateAudiences call parses from current_results.
            WsResult tempWsResponse = result.getCurrentResults();
            db_helper.ensureWorkerThread();
            db_helper.ensureInitialized();
            Preconditions.checkNotEmpty(tmpAppStr);
            Preconditions.checkNotNull(tempWsResponse);
            byte[] writeResponse = tempWsResponse.toByteArray();
            ContentValues insert_config = new ContentValues();
            insert_config.put("app_id", tmpAppStr);
            insert_config.put("audience_id", audienceId);
            insert_config.put("current_results", writeResponse);
            try {
                // insertWithOnConflict returns -1 when the row cannot be written. The result is
                // still part of the returned list.
                if (db_helper.getDatabase().insertWithOnConflict("audience_filter_values", null, insert_config, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
                    db_helper.getLogger().error.logValue(AppLogger.safeAppId(tmpAppStr), "Failed to insert filter results (got -1). appId");
                }
            }
            catch (final SQLiteException sqliteException) {
                db_helper.getLogger().error.logPair("Error storing filter results. appId", AppLogger.safeAppId(tmpAppStr), sqliteException);
            }
        }
        // Holds one entry per audience that did not fail, in key view order. The list is empty
        // when every audience failed or no audience had a state.
        return list1;
    }

    /**
     * Evaluates the property filters for each user property, using the same failed-audience set as
     * the event filters. An empty list does nothing.
     */
    public final void evaluatePropertyFilters(List<DayEvent> list)
    {
        if (list.isEmpty()) {
            return;
        }
        // Filters are cached per property name for this call, including an empty map for names
        // without filters.
        ObjectMap userPropNameFilterMap = new AnimatorCollection();

        for (DayEvent dayEvent : list) {
            String tmpUserPropName = dayEvent.getName();
            // Maps audience id to the property filters for this property name. It is filled from
            // the database only on the first use of the name in this call.
            Map<Integer, List<ProtoConfig>> record = (Map<Integer, List<ProtoConfig>>) userPropNameFilterMap.getOrDefault(tmpUserPropName, null);
            if (record == null) {
                DatabaseHelper2 dbHelper2 = getDatabaseHelper();
                String tmpAppFullId = appId;
                dbHelper2.ensureWorkerThread();
                dbHelper2.ensureInitialized();
                Preconditions.checkNotEmpty(tmpAppFullId);
                Preconditions.checkNotEmpty(tmpUserPropName);
                Cursor filterCursor = null;
                AnimatorCollection animator_collection = new AnimatorCollection();
                SQLiteDatabase selectDB = dbHelper2.getDatabase();
                try {
                    try {
                        // This query selects the property filters that match both the app id and
                        // the property name.
                        filterCursor = selectDB.query(
                                "property_filters",
                                new String[] { "audience_id", "data" },
                                "app_id=? AND property_name=?",
                                new String[] { tmpAppFullId, tmpUserPropName },
                                null,
                                null,
                                null);

                        if (filterCursor.moveToFirst()) {
                            do {
                                ProtoConfig filter;
                                byte[] data = filterCursor.getBlob(1);
                                try {
                                    filter = (ProtoConfig) ((ProtoConfig.Builder) ProtoUtils.mergeFrom(
                                            ProtoConfig.newBuilder(), data)).build();
                                }
                                catch (final IOException e) {
                                    // An unreadable filter row is skipped and the scan continues.
                                    dbHelper2.getLogger().error.logPair("Failed to merge filter", AppLogger.safeAppId(tmpAppFullId), e);
                                    continue;
                                }

                                // Filters are grouped per audience id in cursor order, just as for
                                // event filters.
                                int idValue = filterCursor.getInt(0);
                                List filterList = (List) animator_collection.getOrDefault(idValue, null);
                                if (filterList == null) {
                                    filterList = new ArrayList();
                                    animator_collection.put(idValue, filterList);
                                }
                                filterList.add(filter);
                            } while (filterCursor.moveToNext());
                            record = animator_collection;
                        }
                        else {
                            record = Collections.emptyMap();
                        }
                    } catch (final SQLiteException e) {
                        dbHelper2.getLogger().error.logPair("Database error querying filters. appId", AppLogger.safeAppId(tmpAppFullId), e);
                        record = Collections.emptyMap();
                    }
                } finally {
                    if (filterCursor != null) {
                        filterCursor.close();
                    }
                }
                userPropNameFilterMap.put(tmpUserPropName, record);
            }

            for (Integer key : record.keySet()) {
                int intValue = key;
                if (failedAudienceIds.contains(key)) {
                    getLogger().verbose.logValue(key, "Skipping failed audience ID");
                    // Audiences already in the failed set are not evaluated again in this call.
                    continue;
                }
                // Starting at true means an audience with an empty filter list is neither failed
                // nor given a state by this property.
                boolean tempResult = true;
                for (ProtoConfig filterConf : record.get(key)) {
                    boolean loggable = getLogger().isLoggable(2);
                    AppController appController = (AppController) controller;
                    if (loggable) {
                        AppLogger logHelper = getLogger();
                        Integer objFilterId = filterConf.hasFilterId() ? Integer.valueOf(filterConf.getFilterId()) : null;
                        String tmpUserPrName = appController.nameFormatter.formatUserPropertyName(filterConf.getPropertyName());
                        logHelper.verbose.logTriple("Evaluating filter. audience, filter, property", key, objFilterId, tmpUserPrName);
                        AppLogger definitionLogger = getLogger();
                        ProtoUtils utils = getUtils();
                        StringBuilder sb = StringBuilderFactory.create("\nproperty_filter {\n");
                        if (filterConf.hasFilterId()) {
                            ProtoUtils.appendField(sb, 0, "filter_id", filterConf.getFilterId());
                        }
                        ProtoUtils.appendField(sb, 0, "property_name", ((AppController) utils.controller).nameFormatter.formatUserPropertyName(filterConf.getPropertyName()));
                        String str2 = ProtoUtils.describeFilterType(filterConf.isDynamic(), filterConf.isSequential(), filterConf.isSessionScoped());
                        if (!str2.isEmpty()) {
                            ProtoUtils.appendField(sb, 0, "filter_type", str2);
                        }
                        // A property filter has exactly one SettingsMessage, so the dump adds a
                        // single entry rather than a list of filters.
                        utils.appendParamFilter(sb, 1, filterConf.getPropertyFilter());
                        String sbStr = sb.append("}\n").toString();
                        definitionLogger.verbose.logValue(sbStr, "Filter definition");
                    }

                    // The id check runs before an evaluator is created. A missing id or one above
                    // 256 fails the audience.
                    if (!filterConf.hasFilterId() || filterConf.getFilterId() > 256) {
                        String tempFilterObj = String.valueOf(filterConf.hasFilterId() ? Integer.valueOf(filterConf.getFilterId()) : null);
                        getLogger().internalWarning.logPair("Invalid property filter ID. appId, id", AppLogger.safeAppId(appId), tempFilterObj);
                        tempResult = false;
                        break;
                    }

                    String tmpFullAppId = appId;
                    // The ProtoLimit evaluator is created only after the id check passes, and it
                    // is discarded if the result turns out null.
                    FilterEvaluator evaluatedFilter = new ProtoLimit(this, tmpFullAppId, intValue, filterConf);
                    Long sessionStart = sessionStartMillis;
                    Long filterEvaluationTime = timestampMillis;
                    int id = filterConf.getFilterId();
                    AudienceState audienceState = (AudienceState) audienceStates.getOrDefault(key, null);
                    boolean filterAlreadyEvaluated;
                    if (audienceState == null) {
                        filterAlreadyEvaluated = false;
                    } else {
                        // Reads the true-result bit for this filter id from the seeded or
                        // earlier-created state.
                        filterAlreadyEvaluated = audienceState.resultBits.get(id);
                    }

                    FilterFlagLoader.load();
                    // Read for each filter. It is used only to choose the call timestamp for
                    // dynamic filters that are not sequential.
                    boolean sessionTimestampAnalyze = appController.config.isEnabled(tmpFullAppId, FeatureFlags.PROPERTY_FILTER_TIMESTAMPS);

                    boolean temp_flag10 = filterConf.isDynamic();
                    boolean temp_flag11 = filterConf.isSequential();
                    boolean temp_flag12 = filterConf.isSessionScoped();
                    boolean temp_flag13 = temp_flag10 || temp_flag11 || temp_flag12;
                    // A plain filter that is already true is not evaluated again, and the unfilled
                    // evaluator is still added.
                    if (filterAlreadyEvaluated && !temp_flag13) {
                        Integer objFilterId = filterConf.hasFilterId() ? Integer.valueOf(filterConf.getFilterId()) : null;
                        getLogger().verbose.logPair("Property filter already evaluated true and it is not associated with an enhanced audience. audience ID, filter ID", key, objFilterId);
                        tempResult = true;
                    } else {
                        SettingsMessage settingsMessage = filterConf.getPropertyFilter();
                        // The complement flag is applied to each raw result through
                        // applyComplement below. An undecided null result stays null and fails the
                        // audience.
                        boolean filterNegated = settingsMessage.isComplement();
                        Boolean filterResult;
                        // Integer values are checked first, then doubles, then strings. For a
                        // string value a string filter takes precedence over a number filter, and
                        // a property with no value gives null.
                        if (dayEvent.hasIntValue()) {
                            if (!settingsMessage.hasNumberFilter()) {
                                String tmpAppLogName = appController.nameFormatter.formatUserPropertyName(dayEvent.getName());
                                getLogger().internalWarning.logValue(tmpAppLogName, "No number filter for long property. property");
                                filterResult = null;
                            } else {
                                // The property path flips its results through applyComplement,
                                // while the event path instead compares each result with
                                // equalCheck.
                                filterResult = FilterEvaluator.applyComplement(FilterEvaluator.evaluateNumber(dayEvent.getIntValue(), settingsMessage.getNumberFilter()), filterNegated);
                            }
                        } else if (dayEvent.hasDoubleValue()) {
                            if (settingsMessage.hasNumberFilter()) {
                                double numberConfig = dayEvent.getDoubleValue();
                                ConfigInfo numberFilter = settingsMessage.getNumberFilter();
                                Boolean doubleResult = null;
                                try {
                                    // As with event params, a NaN or infinite value leaves
                                    // doubleResult null, and that null then fails the audience.
                                    doubleResult = FilterEvaluator.evaluateDecimal(new BigDecimal(numberConfig), numberFilter, Math.ulp(numberConfig));
                                }
                                catch (final NumberFormatException e5) {}
                                filterResult = FilterEvaluator.applyComplement(doubleResult, filterNegated);
                            } else {
                                String filterNameLog = appController.nameFormatter.formatUserPropertyName(dayEvent.getName());
                                getLogger().internalWarning.logValue(filterNameLog, "No number filter for double property. property");
                                filterResult = null;
                            }
                        } else if (!dayEvent.hasStringValue()) {
                            String tmpPropertyName = appController.nameFormatter.formatUserPropertyName(dayEvent.getName());
                            // A property with no value gives a null result, which fails the
                            // audience.
                            getLogger().internalWarning.logValue(tmpPropertyName, "User property has no value, property");
                            filterResult = null;
                        } else if (settingsMessage.hasStringFilter()) {
                            filterResult = FilterEvaluator.applyComplement(FilterEvaluator.evaluateString(dayEvent.getStringValue(), settingsMessage.getStringFilter(), getLogger()), filterNegated);
                        } else if (settingsMessage.hasNumberFilter()) {
                            // A non-numeric string gives no result. The inner check repeats this
                            // one and always passes.
                            if (ProtoUtils.isNumeric(dayEvent.getStringValue())) {
                                String userPropertyValueStr = dayEvent.getStringValue();
                                ConfigInfo numberFilter = settingsMessage.getNumberFilter();
                                Boolean numberResult = null;
                                if (ProtoUtils.isNumeric(userPropertyValueStr)) {
                                    try {
                                        BigDecimal numberPropertyDecimal = new BigDecimal(userPropertyValueStr);
                                        numberResult = FilterEvaluator.evaluateDecimal(numberPropertyDecimal, numberFilter, 0.0d);
                                    }
                                    catch (final NumberFormatException ex5) {
                                        numberResult = null;
                                    }
                                }
                                filterResult = FilterEvaluator.applyComplement(numberResult, filterNegated);
                            } else {
                                String logPropertyName = appController.nameFormatter.formatUserPropertyName(dayEvent.getName());
                                String logPropertyValue = dayEvent.getStringValue();
                                getLogger().internalWarning.logPair("Invalid user property value for Numeric number filter. property, value", logPropertyName, logPropertyValue);
                                filterResult = null;
                            }
                        } else {
                            String tmpResultInfo = appController.nameFormatter.formatUserPropertyName(dayEvent.getName());
                            getLogger().internalWarning.logValue(tmpResultInfo, "No string or number filter defined. property");
                            filterResult = null;
                        }

                        Object resultForLog = filterResult == null ? "null" : filterResult;
                        getLogger().verbose.logValue(resultForLog, "Property filter result");
                        if (filterResult == null) {
                            tempResult = false;
                        } else {
                            // evaluated is set for any non-null result, including the
                            // session-scoped FALSE case whose other fields stay unset.
                            evaluatedFilter.evaluated = Boolean.TRUE;
                            // For a session-scoped filter, a false result leaves the result and
                            // timestamp unset, although the filter is still marked as evaluated.
                            if (!temp_flag12 || filterResult) {
                                // A result that is already true is overwritten only for dynamic
                                // filters.
                                if (!filterAlreadyEvaluated || filterConf.isDynamic()) {
                                    // A sequential filter that is already true keeps its result
                                    // unset here, even when this value gives FALSE. A dynamic
                                    // filter in the same case gets FALSE written.
                                    evaluatedFilter.result = filterResult;
                                }
                                // The set timestamp is used by default. It is replaced by the
                                // session start when one is known, and for dynamic non-sequential
                                // filters with the flag on by the call timestamp. The later choice
                                // always wins.
                                if (filterResult && temp_flag13 && dayEvent.hasSetTimestamp()) {
                                    long tempSessionObj = dayEvent.getSetTimestamp();
                                    // Take a set timestamp of 100, a session start of 200 and a
                                    // call time of 300. A sequential filter records 200. A dynamic
                                    // non-sequential filter with the flag on records 300, and any
                                    // other filter records 200.
                                    if (sessionStart != null) {
                                        tempSessionObj = sessionStart;
                                    }
                                    if (sessionTimestampAnalyze &&
                                            filterConf.isDynamic() &&
                                            !filterConf.isSequential() &&
                                            filterEvaluationTime != null) {
                                        tempSessionObj = filterEvaluationTime;
                                    }

                                    // Sequential filters write a sequence timestamp and all other
                                    // filters write a filter timestamp, never both.
                                    if (filterConf.isSequential()) {
                                        evaluatedFilter.sequenceTimestamp = tempSessionObj;
                                    } else {
                                        evaluatedFilter.filterTimestamp = tempSessionObj;
                                    }
                                }
                            }
                            tempResult = true;
                        }
                    }

                    if (!tempResult) {
                        failedAudienceIds.add(key);
                        break;
                    }
                    // A passing filter adds its evaluator. When the stored result was not
                    // overwritten, the evaluator may carry only the evaluated flag.
                    getAudienceState(key).addResult(evaluatedFilter);
                }
                if (!tempResult) {
                    failedAudienceIds.add(key);
                }
            }
        }
    }

    /**
     * All per-call fields stay null until evaluateAudiences assigns them. processEvents,
     * evaluatePropertyFilters, buildAudienceResults and getAudienceState rely on that call having
     * run first.
     */
    public AudienceEvaluator(ManagerHost host) {
        super(host);
    }
}
