/*
 * Loads and caches lists of date cards per category key, keeping all bookkeeping in static maps
 * guarded by one shared lock. loadDateCards answers from the day's cache when it can. Otherwise it
 * joins a running load for the same key, or starts one on a thread pool, and that load's callback
 * fans the result out to the waiting callers. A per-key version, bumped by resetMilestoneCache,
 * tells a finishing load whether it is still current; an outdated load answers only the callbacks
 * parked under its own version and does not write the cache. queryDateCards builds the lists,
 * computing milestone cards itself.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.models.BigDateModel;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.time.Instant;
import java.time.Period;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class EventRepository {
    /**
     * Set by getInstance under double-checked locking. Because it is volatile, a thread that sees
     * it non-null also sees the context field written before it.
     */
    public static volatile EventRepository instance;
    /**
     * Maps a category key to its last loaded list. A stored null records a load that found no
     * data, and isCacheFresh treats it as absent.
     */
    public static HashMap<String, List<DateCardItem>> listCache;
    /**
     * Holds the wall-clock millis at which each list was stored; callbacks receive this value as a
     * decimal string.
     */
    public static HashMap<String, Long> timestampCache;
    /**
     * Maps key, then version, to the callbacks of requests removed by a version bump, so that
     * their outdated load can still answer them.
     */
    public static HashMap<String, HashMap<Long, List<CardLoadCallback>>> callbackQueues;
    /**
     * Holds at most one in-flight request per key; later callers at the same version join its
     * callback list.
     */
    public static HashMap<String, PendingRequest> requestMap;
    /**
     * Per-key version counter. A bump makes every request created earlier count as outdated.
     */
    public static HashMap<String, Long> versionMap;
    /**
     * As a static long it starts at 0, and it serves as the version of any key with no entry in
     * versionMap.
     */
    public static long defaultVersion;
    /**
     * Every access to the static maps in this class happens inside synchronized(lock), because
     * HashMap itself is not thread-safe.
     */
    public static final Object lock = new Object();
    public Context context;

    /**
     * Receives a load's outcome: either the list with its stamp string, or the report that no data
     * is available.
     */
    public interface CardLoadCallback {
        void onDataNotAvailable();

        void onDatasLoaded(List<DateCardItem> list, String timestamp);
    }

    /**
     * Represents one in-flight load. version is the key's version when the request was created,
     * and timestamp is its start in millis.
     */
    public static final class PendingRequest {
        /**
         * Grows under lock while the load runs, and takeRequestCallbacks copies it under lock
         * before any callback runs.
         */
        public final ArrayList<CardLoadCallback> callbacks = new ArrayList<>();
        public final long version;
        public final long timestamp;

        public PendingRequest(long version, long timestamp) {
            this.version = version;
            this.timestamp = timestamp;
        }
    }

    /* Drops the cached milestones and bumps their version so a running load no longer counts as current. */
    public static void resetMilestoneCache() {
        // The order matters. The pending request is parked under its old version before the bump,
        // so when its load finishes, isCurrentRequest fails and takeQueuedCallbacks finds those
        // callbacks under that same version. Removing the list and its stamp makes the next
        // loadDateCards miss the cache and start a new request at the new version.
        synchronized (lock) {
            String categoryKey = "CATEGORY_LOCAL_ID_MILESTONE";
            HashMap<String, PendingRequest> pending = requestMap;
            enqueueCallbacks(categoryKey, pending != null ? pending.remove(categoryKey) : null);
            if (versionMap == null) {
                versionMap = new HashMap<>();
            }
            versionMap.put(categoryKey, getVersion(categoryKey) + 1L);
            HashMap<String, List<DateCardItem>> cache = listCache;
            if (cache != null) {
                cache.remove(categoryKey);
            }
            HashMap<String, Long> timestamps = timestampCache;
            if (timestamps != null) {
                timestamps.remove(categoryKey);
            }
        }
    }

    /* Takes the callbacks parked for an outdated request. */
    public static ArrayList<CardLoadCallback> takeQueuedCallbacks(EventRepository repository, String key, PendingRequest request) {
        // Removes only the queue for request.version, leaving other versions' queues for their own
        // loads, and drops the key's map once it is empty. A null request, no queue map, or no
        // queue for that version each yield an empty list, so nobody is notified.
        if (request != null) {
            HashMap<String, HashMap<Long, List<CardLoadCallback>>> queues = callbackQueues;
            if (queues != null) {
                HashMap<Long, List<CardLoadCallback>> byVersion = queues.get(key);
                if (byVersion == null) {
                    return new ArrayList<>();
                }
                List<CardLoadCallback> callbacks = byVersion.remove(Long.valueOf(request.version));
                if (byVersion.isEmpty()) {
                    callbackQueues.remove(key);
                }
                return callbacks == null ? new ArrayList<>() : new ArrayList<>(callbacks);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Both tests are needed. The version must match the key's current one, and the map must hold
     * this very instance (identity, not equals), so a request that was removed or replaced counts
     * as outdated even at an unchanged version.
     */
    public static boolean isCurrentRequest(EventRepository repository, String key, PendingRequest request) {
        if (request != null) {
            long version = getVersion(key);
            if (request.version == version) {
                HashMap<String, PendingRequest> map = requestMap;
                if (map != null && map.get(key) == request) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the request only if it is still the stored one, so later loadDateCards calls start a
     * new request instead of joining a finished one. The copy lets the callbacks run after the
     * lock is released.
     */
    public static ArrayList<CardLoadCallback> takeRequestCallbacks(EventRepository repository, String key, PendingRequest request) {
        HashMap<String, PendingRequest> map = requestMap;
        ArrayList<CardLoadCallback> callbacks;
        if (map != null && map.get(key) == request) {
            requestMap.remove(key);
            callbacks = new ArrayList<>(request.callbacks);
        } else {
            callbacks = new ArrayList<>();
        }
        return callbacks;
    }

    /**
     * startTime is the request's start time. Any request already stored under key is replaced.
     */
    public static PendingRequest createRequest(String key, long startTime, CardLoadCallback callback) {
        // The first callback is added before the request becomes visible in requestMap, and the
        // caller holds lock, so no other thread can see the request half built.
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        PendingRequest request = new PendingRequest(getVersion(key), startTime);
        request.callbacks.add(callback);
        requestMap.put(key, request);
        return request;
    }

    /**
     * Never creates an entry: a missing map or a missing key both read as defaultVersion.
     */
    public static long getVersion(String key) {
        HashMap<String, Long> map = versionMap;
        if (map == null) {
            return defaultVersion;
        }
        Long version = map.get(key);
        return version == null ? defaultVersion : version.longValue();
    }

    /**
     * Uses double-checked locking on the class object, separate from lock; the unsynchronized
     * first check skips locking once the instance exists. Keeping only the application context
     * means the singleton never holds on to an Activity passed by a caller. The context argument
     * matters only on the first call.
     */
    public static EventRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (EventRepository.class) {
                if (instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    EventRepository repository = new EventRepository();
                    repository.context = applicationContext;
                    instance = repository;
                }
            }
        }
        return instance;
    }

    /* A cached list counts as fresh only if it was stored after the start of today. */
    public static boolean isCacheFresh(String key) {
        // Also creates timestampCache, which loadDateCards reads right after this check.
        if (timestampCache == null) {
            timestampCache = new HashMap<>();
        }
        HashMap<String, List<DateCardItem>> cache = listCache;
        boolean fresh = false;
        // A key mapped to null fails here, so a cached no-data result triggers a new load on every
        // call.
        if (cache != null && cache.get(key) != null) {
            Long timestamp = timestampCache.get(key);
            if (timestamp == null) {
                // A list without a stamp is stamped now but still reported stale for this call; a
                // later check on the same day finds it fresh.
                timestampCache.put(key, System.currentTimeMillis());
            } else {
                Calendar today = Calendar.getInstance();
                DateUtils2.clearTime(today);
                long timeInMillis = today.getTimeInMillis();
                // The comparison is strict, so a stamp equal to the cleared calendar's time counts
                // as stale.
                if (timestamp > timeInMillis) {
                    fresh = true;
                }
            }
        }
        return fresh;
    }

    /**
     * Replaces the list and its stamp together, so the stamp always dates the list currently
     * stored. A null list is stored and stamped as well.
     */
    public static void putCache(String key, List<DateCardItem> list) {
        if (listCache == null) {
            listCache = new HashMap<>();
        }
        if (timestampCache == null) {
            timestampCache = new HashMap<>();
        }
        listCache.put(key, list);
        timestampCache.put(key, System.currentTimeMillis());
    }

    /* Parks the callbacks of a replaced request under its version. */
    public static void enqueueCallbacks(String key, PendingRequest request) {
        // Callbacks are appended, so two requests parked under one version share a queue, and
        // whichever of their loads finishes first answers all of them.
        if (request == null) {
            return;
        }
        if (callbackQueues == null) {
            callbackQueues = new HashMap<>();
        }
        HashMap<Long, List<CardLoadCallback>> byVersion = callbackQueues.get(key);
        if (byVersion == null) {
            byVersion = new HashMap<>();
            callbackQueues.put(key, byVersion);
        }
        long version = request.version;
        List<CardLoadCallback> queued = byVersion.get(version);
        if (queued == null) {
            queued = new ArrayList<>();
            byVersion.put(version, queued);
        }
        queued.addAll(request.callbacks);
    }

    /**
     * With includeParentList set the cache key gets a _child suffix while the query still gets the
     * plain categoryId plus includeParentList, keeping the two results apart. Unlike loadDateCards
     * this queries on the calling thread and holds the lock only around cache access.
     */
    public final List<DateCardItem> getDateCards(String categoryId, boolean includeParentList) {
        // Example: categoryId work with includeParentList set is cached under work_child. With
        // includeParentList set, a null categoryId fails at concat because concat needs a
        // receiver.
        String cacheKey;
        if (includeParentList) {
            cacheKey = categoryId.concat("_child");
        } else {
            cacheKey = categoryId;
        }
        synchronized (lock) {
            if (isCacheFresh(cacheKey)) {
                return listCache.get(cacheKey);
            }
        }
        // Runs outside lock, so other threads can use the cache while this blocks. Concurrent
        // misses for one key each run the query, and the later putCache overwrites the earlier
        // one.
        List<DateCardItem> list = queryDateCards(categoryId, includeParentList);
        synchronized (lock) {
            putCache(cacheKey, list);
        }
        return list;
    }

    /**
     * A null categoryId returns without ever calling the callback. The three-way decision (fresh
     * hit, join a pending request, or register a new one) is made under lock, and the callback is
     * invoked only after the lock is released.
     */
    public final void loadDateCards(String categoryId, CardLoadCallback cardLoadCallback) {
        if (categoryId == null) {
            return;
        }
        String timestamp;
        boolean shouldLoad;
        PendingRequest pendingRequest;
        List<DateCardItem> datasFromCache;
        synchronized (lock) {
            boolean fresh = isCacheFresh(categoryId);
            timestamp = null;
            if (fresh) {
                datasFromCache = listCache.get(categoryId);
                // A fresh entry always has a non-null stamp, so this string holds the stored
                // millis in decimal.
                timestamp = String.valueOf(timestampCache.get(categoryId));
                shouldLoad = false;
                pendingRequest = null;
            } else {
                HashMap<String, PendingRequest> map = requestMap;
                if (map != null) {
                    PendingRequest running = map.get(categoryId);
                    if (running != null) {
                        long version = getVersion(categoryId);
                        if (running.version == version) {
                            running.callbacks.add(cardLoadCallback);
                            return;
                        }
                    }
                }
                // The cached list keeps its own stamp, so it is not taken as fresh while loading.
                pendingRequest = createRequest(categoryId, System.currentTimeMillis(), cardLoadCallback);
                shouldLoad = true;
                datasFromCache = null;
            }
        }
        // A cache hit is answered synchronously on the calling thread; only misses are sent to the
        // pool.
        if (timestamp != null) {
            cardLoadCallback.onDatasLoaded(datasFromCache, timestamp);
            return;
        }
        if (!shouldLoad) {
            return;
        }
        PendingRequest request = pendingRequest;
        // Runs when the load reports its outcome. It decides under lock whether this request is
        // still current, then notifies the collected callbacks outside the lock.
        CardLoadCallback loadCallback = new CardLoadCallback() {
            @Override
            public final void onDataNotAvailable() {
                List<CardLoadCallback> callbacks;
                synchronized (EventRepository.lock) {
                    // If the request is current, null is cached so the next load retries, the
                    // request's callbacks are taken, and the key's parked queues are cleared. If
                    // it is outdated, only the callbacks parked under this request's version are
                    // answered.
                    if (EventRepository.isCurrentRequest(EventRepository.this, categoryId, request)) {
                        EventRepository.putCache(categoryId, null);
                        callbacks = EventRepository.takeRequestCallbacks(EventRepository.this, categoryId, request);
                        HashMap<String, HashMap<Long, List<CardLoadCallback>>> queues = EventRepository.callbackQueues;
                        if (queues != null) {
                            queues.remove(categoryId);
                        }
                    } else {
                        callbacks = EventRepository.takeQueuedCallbacks(EventRepository.this, categoryId, request);
                    }
                }
                for (CardLoadCallback callback : callbacks) {
                    // Runs after leaving the synchronized block, so slow callbacks do not keep
                    // other threads waiting on lock.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public final void onDatasLoaded(List<DateCardItem> list, String timestamp) {
                List<CardLoadCallback> callbacks;
                String loadedTimestamp;
                synchronized (EventRepository.lock) {
                    if (EventRepository.isCurrentRequest(EventRepository.this, categoryId, request)) {
                        // Caching here makes the list fresh for the rest of the day, and the stamp
                        // handed on below is read back from this new entry.
                        EventRepository.putCache(categoryId, list);
                        callbacks = EventRepository.takeRequestCallbacks(EventRepository.this, categoryId, request);
                        HashMap<String, HashMap<Long, List<CardLoadCallback>>> queues = EventRepository.callbackQueues;
                        if (queues != null) {
                            queues.remove(categoryId);
                        }
                        loadedTimestamp = String.valueOf(EventRepository.timestampCache.get(categoryId));
                    } else {
                        // An outdated result reaches its parked callbacks but is not cached, and
                        // they receive the request's start millis as the stamp.
                        callbacks = EventRepository.takeQueuedCallbacks(EventRepository.this, categoryId, request);
                        loadedTimestamp = String.valueOf(request == null ? EventRepository.getVersion(categoryId) : request.timestamp);
                    }
                }
                for (CardLoadCallback callback : callbacks) {
                    callback.onDatasLoaded(list, loadedTimestamp);
                }
            }
        };
        // AsyncDataLoadTask receives this repository, the key and loadCallback, and waiting
        // callers are answered through loadCallback.
        CSThreadpoolExecutorHelper.getInstance().execute(new AsyncDataLoadTask(this, categoryId, loadCallback));
    }

    /**
     * Returns null for a null categoryId or when the category query yields null; checked exceptions
     * from the blocking queries leave unwrapped through sneakyThrow.
     */
    public final List<DateCardItem> queryDateCards(String categoryId, boolean includeParentList) {
        try {
            List list = null;
            if (categoryId != null) {
                // The milestone category builds its cards here from each event's dates after id
                // and keyword filtering, and ignores includeParentList. Any other category maps
                // its models one to one.
                boolean isMilestone = categoryId.equals("CATEGORY_LOCAL_ID_MILESTONE");
                Context context = this.context;
                if (isMilestone) {
                    List dateContentModels = ModelPresenter.INSTANCE.getDateContentModelsByCategory("CATEGORY_LOCAL_ID_MILESTONE", false);
                    ArrayList cards = new ArrayList<>();
                    HashSet filteredIds = AppSettings.getFilteredIds(context);
                    HashSet unfilteredBadDaysIds = AppSettings.getUnfilteredBadDaysIds(context);
                    for (RealmDateContentModel realmDateContentModel : (List<RealmDateContentModel>) dateContentModels) {
                        // Events in filteredIds are skipped. Events whose name contains a keyword
                        // are skipped too, unless their id is in unfilteredBadDaysIds.
                        if (!filteredIds.contains(realmDateContentModel.getEventId())) {
                            if (!KeywordChecker.containsKeyword(realmDateContentModel.getName()) || unfilteredBadDaysIds.contains(realmDateContentModel.getEventId())) {
                                Calendar dueDate = Calendar.getInstance();
                                dueDate.setTimeInMillis(realmDateContentModel.getDueDate());
                                Calendar endDate = Calendar.getInstance();
                                // endDate stays null without an end date, so only events whose
                                // end has passed are dropped below.
                                if (realmDateContentModel.isHasEndDate()) {
                                    endDate.setTimeInMillis(realmDateContentModel.getEndDate());
                                } else {
                                    endDate = null;
                                }
                                String colorIdByEventId = ModelPresenter.INSTANCE.getColorIdByEventId(realmDateContentModel.getEventId());
                                // runBlocking blocks this thread on ModelPresenter.queryContext,
                                // once per event, until the icon id arrives.
                                String iconId = (String) kotlinx.coroutines.BuildersKt.runBlocking(ModelPresenter.queryContext, new GetIconIdByEventIdCoroutine(realmDateContentModel.getEventId(), null));
                                String eventId = realmDateContentModel.getEventId();
                                String name = realmDateContentModel.getName();
                                int repeatType = realmDateContentModel.getRepeatType();
                                int interval = realmDateContentModel.getInterval();
                                boolean isLunarCalendar = realmDateContentModel.isLunarCalendar();
                                boolean isPrecise = realmDateContentModel.isPrecise();
                                boolean isIncludeDueDate = realmDateContentModel.isIncludeDueDate();
                                Calendar today = Calendar.getInstance();
                                BigDateModel bigDateModel;
                                // At this point today still holds the current time, so an end date
                                // earlier today also counts as passed.
                                if (name == null || endDate != null && endDate.before(today)) {
                                    bigDateModel = null;
                                } else {
                                    today.set(Calendar.HOUR_OF_DAY, 0);
                                    today.set(Calendar.MINUTE, 0);
                                    today.set(Calendar.SECOND, 0);
                                    today.set(Calendar.MILLISECOND, 0);
                                    dueDate.set(Calendar.HOUR_OF_DAY, 0);
                                    dueDate.set(Calendar.MINUTE, 0);
                                    dueDate.set(Calendar.SECOND, 0);
                                    dueDate.set(Calendar.MILLISECOND, 0);
                                    // Counts whole years between the two midnight dates in the
                                    // system zone with the sign dropped, so past and future events
                                    // count alike.
                                    int years = Math.abs(Period.between(Instant.ofEpochMilli(today.getTimeInMillis()).atZone(ZoneId.systemDefault()).toLocalDate(), Instant.ofEpochMilli(dueDate.getTimeInMillis()).atZone(ZoneId.systemDefault()).toLocalDate()).getYears());
                                    // When the month or day differ, the count moves to the next
                                    // anniversary: an event three years and some months from today
                                    // gives 4, and one 100 days ahead gives 1. When month and day
                                    // match, the whole-year count stands, so an event dated today
                                    // gives 0 and no year card.
                                    if (today.get(Calendar.MONTH) != dueDate.get(Calendar.MONTH) || today.get(Calendar.DAY_OF_MONTH) != dueDate.get(Calendar.DAY_OF_MONTH)) {
                                        years++;
                                    }
                                    if (years != 0) {
                                        bigDateModel = DateEventHelper.buildYearModel(context, eventId, name, dueDate, today, years, isLunarCalendar, isPrecise, true, colorIdByEventId, iconId);
                                    } else {
                                        bigDateModel = null;
                                    }
                                    // Cloned so the include-due-date shift leaves dueDate, later
                                    // used as the start date, unchanged.
                                    Calendar calendar = (Calendar) dueDate.clone();
                                    if (isIncludeDueDate) {
                                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                                    }
                                    // days is measured to the shifted copy, so includeDueDate
                                    // changes the count by one day.
                                    long days = DateUtils2.daysBetweenCalendars(today, calendar);
                                    if (repeatType == 0) {
                                        if (days > 0L) {
                                            // Upcoming event: round the day count up to the next milestone.
                                            int milestone;
                                            // Rounds up by size: 10000 or more to the next 1000,
                                            // 1000 to 9999 to the next 500, 100 to 999 to the next
                                            // 100, 51 to 99 to 100, 31 to 50 to 50, and 1 to 30 to
                                            // 30; exact multiples stay as they are. Examples:
                                            // 12345→13000, 1234→1500, 1000→1000, 234→300, 75→100,
                                            // 40→50, 7→30.
                                            if (days / 100000L > 0L) {
                                                milestone = (days % 1000L != 0L ? (int) (days / 1000L) + 1 : (int) (days / 1000L)) * 1000;
                                            } else if (days / 10000L <= 0L) {
                                                if (days / 1000L > 0L) {
                                                    milestone = (days % 500L == 0L ? (int) (days / 500L) : (int) (days / 500L) + 1) * 500;
                                                } else {
                                                    long hundreds = days / 100L;
                                                    milestone = hundreds > 0L ? (days % 100L == 0L ? (int) hundreds : (int) hundreds + 1) * 100
                                                            : days < 100L ? days > 50L ? 100 : days <= 30L ? 30 : 50 : 0;
                                                }
                                            } else {
                                                milestone = (days % 1000L != 0L ? (int) (days / 1000L) + 1 : (int) (days / 1000L)) * 1000;
                                            }
                                            BigDateModel daysModel = DateEventHelper.buildDaysModel(context, eventId, name, calendar, today, milestone, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                            // Keeps whichever of the days card and the year card
                                            // has the smaller getDays; when there is no year card,
                                            // the days card is kept.
                                            if (bigDateModel == null || daysModel.getDays() < bigDateModel.getDays()) {
                                                bigDateModel = daysModel;
                                            }
                                            // Whichever card is kept, its start is the midnight
                                            // due date, even though the days card was built from
                                            // the shifted copy.
                                            bigDateModel.setStartDate(dueDate);
                                            bigDateModel.setLunar(isLunarCalendar);
                                        } else {
                                            // Past event: round the elapsed days down to a milestone.
                                            long absDays = Math.abs(days);
                                            // The year card is discarded here, and dueDate, not
                                            // the shifted calendar, is passed. Examples:
                                            // 23456→-20000, 1234→-1000, 345→-300, 75→-50; under
                                            // 50, including 0, gives no card.
                                            if (absDays >= 10000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, dueDate, today, (int) (absDays / 10000L) * -10000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (absDays >= 1000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, dueDate, today, (int) (absDays / 1000L) * -1000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (absDays >= 100L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, dueDate, today, (int) (absDays / 100L) * -100, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (absDays < 50L) {
                                                bigDateModel = null;
                                            } else {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, dueDate, today, -50, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            }
                                        }
                                    } else {
                                        // Repeating events measure to the date returned by
                                        // DateEventHelper.advanceRepeatDate, or get no card when
                                        // it is null. The absolute distance is rounded down in the
                                        // same steps as past events, so 1234 days in either
                                        // direction gives -1000. The year card is discarded, and
                                        // includeDueDate only reaches buildDaysModel.
                                        Calendar repeatDate = DateEventHelper.advanceRepeatDate(dueDate, repeatType, interval, 0, isLunarCalendar);
                                        if (repeatDate == null) {
                                            bigDateModel = null;
                                        } else {
                                            long absDays = Math.abs(DateUtils2.daysBetweenCalendars(today, repeatDate));
                                            if (absDays >= 10000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, repeatDate, today, (int) (absDays / 10000L) * -10000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (absDays >= 1000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, repeatDate, today, (int) (absDays / 1000L) * -1000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (absDays >= 100L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, repeatDate, today, (int) (absDays / 100L) * -100, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (absDays < 50L) {
                                                bigDateModel = null;
                                            } else {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, eventId, name, repeatDate, today, -50, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(dueDate);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            }
                                        }
                                    }
                                }
                                // Only events that produced a model become cards; the model's data
                                // is copied into a new DateCardItem.
                                if (bigDateModel != null) {
                                    DateCardItem dateCardItem = new DateCardItem();
                                    DateEventHelper.copyFromModel(dateCardItem, bigDateModel);
                                    cards.add(dateCardItem);
                                }
                            }
                        }
                    }
                    list = DateEventHelper.sortOutOfDateLast(cards);
                } else {
                    ArrayList cards = new ArrayList<>();
                    // Blocks on queryContext until the category's models arrive; categoryId and
                    // includeParentList go to the query unchanged.
                    List dateContentModels = (List) kotlinx.coroutines.BuildersKt.runBlocking(ModelPresenter.queryContext, new DateContentModelsCoroutine(categoryId, includeParentList, null));
                    // A null query result makes this method return null rather than an empty list.
                    if (dateContentModels == null) {
                        list = null;
                    } else {
                        for (RealmDateContentModel realmDateContentModel : (List<RealmDateContentModel>) dateContentModels) {
                            cards.add(DateEventHelper.toDateCardItem(realmDateContentModel));
                        }
                        // Makes one card per model with no filtering, then
                        // DateEventHelper.applySortOrder orders them using context.
                        list = DateEventHelper.applySortOrder(context, cards);
                    }
                }
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /* Rethrows checked exceptions from the blocking queries unchanged. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler requires no throws
        // clause. The cast is erased and checks nothing, so the original throwable is what gets
        // thrown. The return type only lets callers write throw sneakyThrow(...), and the method
        // never returns.
        throw (T) thrown;
    }
}
