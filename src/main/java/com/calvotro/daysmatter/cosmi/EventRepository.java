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

/**
 * Cache and request state is static and shared by every instance; each map stays null until first
 * written, so readers check for null first.
 */
public final class EventRepository {
    public static volatile EventRepository instance;
    public static HashMap<String, List<DateCardItem>> listCache;
    public static HashMap<String, Long> timestampCache;
    public static HashMap<String, HashMap<Long, List<CardLoadCallback>>> callbackQueues;
    public static HashMap<String, PendingRequest> requestMap;
    /**
     * A key's version rises each time its cache is reset; a load started under an older version
     * never writes the cache.
     */
    public static HashMap<String, Long> versionMap;
    public static long defaultVersion;
    public static final Object lock = new Object();
    public Context context;

    public interface CardLoadCallback {
        void onDataNotAvailable();

        void onDatasLoaded(List<DateCardItem> list, String str);
    }

    /**
     * One in-flight load per key. version is the key's version when it started and timestamp its
     * start time; callers joining the same load add to callbacks.
     */
    public static final class PendingRequest {
        public final ArrayList<CardLoadCallback> callbacks = new ArrayList<>();
        public final long version;
        public final long timestamp;

        public PendingRequest(long j, long j2) {
            this.version = j;
            this.timestamp = j2;
        }
    }

    /* Drops the cached milestones and bumps their version so a running load no longer counts as current. */
    public static void resetMilestoneCache() {
        // Order matters: the running request's callbacks are parked under its old version before
        // the bump, so when that load finishes it is stale and serves them through
        // takeQueuedCallbacks without writing the cache.
        synchronized (lock) {
            String categoryKey = "CATEGORY_LOCAL_ID_MILESTONE";
            HashMap<String, PendingRequest> pending = requestMap;
            enqueueCallbacks(categoryKey, pending != null ? pending.remove(categoryKey) : null);
            if (versionMap == null) {
                versionMap = new HashMap<>();
            }
            versionMap.put(categoryKey, getVersion(categoryKey) + 1L);
            // Removing both entries makes isCacheFresh false, so the next load queries again.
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
        // Never returns null; with nothing parked the caller gets an empty list to iterate outside
        // the lock.
        if (request != null) {
            HashMap<String, HashMap<Long, List<CardLoadCallback>>> queues = callbackQueues;
            if (queues != null) {
                HashMap<Long, List<CardLoadCallback>> byVersion = queues.get(key);
                if (byVersion == null) {
                    return new ArrayList<>();
                }
                List<CardLoadCallback> callbacks = byVersion.remove(Long.valueOf(request.version));
                // Drops the per-key map once its last version is taken, so empty maps don't pile
                // up.
                if (byVersion.isEmpty()) {
                    callbackQueues.remove(key);
                }
                return callbacks == null ? new ArrayList<>() : new ArrayList<>(callbacks);
            }
        }
        return new ArrayList<>();
    }

    /**
     * A load is current only if its key's version is unchanged and it is still the request
     * registered for that key; a reset or a replacing load makes it stale.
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

    public static ArrayList<CardLoadCallback> takeRequestCallbacks(EventRepository repository, String key, PendingRequest request) {
        HashMap<String, PendingRequest> map = requestMap;
        ArrayList<CardLoadCallback> callbacks;
        // Only the registered request releases its callbacks; once removed, later loaders start a
        // new request instead of joining one that is finishing.
        if (map != null && map.get(key) == request) {
            requestMap.remove(key);
            // Copied so the callbacks can be run after the lock is released.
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
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        PendingRequest request = new PendingRequest(getVersion(key), startTime);
        request.callbacks.add(callback);
        requestMap.put(key, request);
        return request;
    }

    /**
     * Unknown keys share defaultVersion, so a key's first bump yields defaultVersion + 1.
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
     * Double-checked locking on the volatile field; only the application context is kept, so the
     * Context the first caller passes in is not retained.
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
        // A cached null, as stored when no data was found, never counts as fresh, so such keys are
        // always queried again.
        if (cache != null && cache.get(key) != null) {
            Long timestamp = timestampCache.get(key);
            // A list cached without a timestamp is stamped now but reported stale this once; the
            // next check finds it fresh.
            if (timestamp == null) {
                timestampCache.put(key, System.currentTimeMillis());
            } else {
                Calendar today = Calendar.getInstance();
                DateUtils2.clearTime(today);
                long timeInMillis = today.getTimeInMillis();
                // Strictly after midnight: stored at 09:00 today is fresh, stored at 23:00
                // yesterday or exactly at midnight is stale.
                if (timestamp > timeInMillis) {
                    fresh = true;
                }
            }
        }
        return fresh;
    }

    public static void putCache(String key, List<DateCardItem> list) {
        if (listCache == null) {
            listCache = new HashMap<>();
        }
        if (timestampCache == null) {
            timestampCache = new HashMap<>();
        }
        // Overwrites any earlier list and timestamp for key.
        listCache.put(key, list);
        timestampCache.put(key, System.currentTimeMillis());
    }

    /* Parks the callbacks of a replaced request under its version. */
    public static void enqueueCallbacks(String key, PendingRequest request) {
        // Nothing to park when no request was running.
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
        // Appends, so callbacks from several replaced requests with the same version share one
        // list.
        queued.addAll(request.callbacks);
    }

    /**
     * With z set the cache key gets a _child suffix while the query still gets the plain str plus
     * z, keeping the two results apart. Unlike loadDateCards this queries on the calling thread
     * and holds the lock only around cache access.
     */
    public final List<DateCardItem> getDateCards(String str, boolean z) {
        String categoryId;
        if (z) {
            categoryId = str.concat("_child");
        } else {
            categoryId = str;
        }
        synchronized (lock) {
            if (isCacheFresh(categoryId)) {
                return listCache.get(categoryId);
            }
        }
        List<DateCardItem> list = queryDateCards(str, z);
        synchronized (lock) {
            putCache(categoryId, list);
        }
        return list;
    }

    /**
     * Serves fresh cached data synchronously, joins a running load of the same version, or starts
     * a new one on the thread pool; a null categoryId returns without any callback.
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
                timestamp = String.valueOf(timestampCache.get(categoryId));
                shouldLoad = false;
                pendingRequest = null;
            } else {
                HashMap<String, PendingRequest> map = requestMap;
                if (map != null) {
                    PendingRequest running = map.get(categoryId);
                    // Joins only a same-version load; an older one will never write the cache, so
                    // a new request is started instead.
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
        // Callbacks run only after the lock is released, so they may call back into this class.
        if (timestamp != null) {
            cardLoadCallback.onDatasLoaded(datasFromCache, timestamp);
            return;
        }
        if (!shouldLoad) {
            return;
        }
        PendingRequest request = pendingRequest;
        CardLoadCallback loadCallback = new CardLoadCallback() {
            // With no data, a current request caches null so the next call retries and tells every
            // joined callback; a stale one only notifies callbacks parked under its version.
            @Override
            public final void onDataNotAvailable() {
                List<CardLoadCallback> callbacks;
                synchronized (EventRepository.lock) {
                    if (EventRepository.isCurrentRequest(EventRepository.this, categoryId, request)) {
                        EventRepository.putCache(categoryId, null);
                        callbacks = EventRepository.takeRequestCallbacks(EventRepository.this, categoryId, request);
                        HashMap<String, HashMap<Long, List<CardLoadCallback>>> queues = EventRepository.callbackQueues;
                        if (queues != null) {
                            // Once a current load completes, callbacks parked for older versions
                            // of this key are discarded.
                            queues.remove(categoryId);
                        }
                    } else {
                        callbacks = EventRepository.takeQueuedCallbacks(EventRepository.this, categoryId, request);
                    }
                }
                for (CardLoadCallback callback : callbacks) {
                    callback.onDataNotAvailable();
                }
            }

            // A current request stores the list and reports the time it was cached, since putCache
            // just overwrote the start stamp; a stale request leaves the cache untouched and gives
            // its parked callbacks its own start time.
            @Override
            public final void onDatasLoaded(List<DateCardItem> list, String str) {
                List<CardLoadCallback> callbacks;
                String loadedTimestamp;
                synchronized (EventRepository.lock) {
                    if (EventRepository.isCurrentRequest(EventRepository.this, categoryId, request)) {
                        EventRepository.putCache(categoryId, list);
                        callbacks = EventRepository.takeRequestCallbacks(EventRepository.this, categoryId, request);
                        HashMap<String, HashMap<Long, List<CardLoadCallback>>> queues = EventRepository.callbackQueues;
                        if (queues != null) {
                            queues.remove(categoryId);
                        }
                        loadedTimestamp = String.valueOf(EventRepository.timestampCache.get(categoryId));
                    } else {
                        callbacks = EventRepository.takeQueuedCallbacks(EventRepository.this, categoryId, request);
                        loadedTimestamp = String.valueOf(request == null ? EventRepository.getVersion(categoryId) : request.timestamp);
                    }
                }
                for (CardLoadCallback callback : callbacks) {
                    callback.onDatasLoaded(list, loadedTimestamp);
                }
            }
        };
        // Submitted after the lock is released, and the request is already registered, so even a
        // fast task finds it current.
        CSThreadpoolExecutorHelper.getInstance().execute(new AsyncDataLoadTask(this, categoryId, loadCallback));
    }

    /**
     * Returns null for a null str or when the category query yields null; checked exceptions from
     * the blocking queries leave unwrapped through sneakyThrow.
     */
    public final List<DateCardItem> queryDateCards(String str, boolean z) {
        try {
            List list = null;
            if (str != null) {
                boolean isMilestone = str.equals("CATEGORY_LOCAL_ID_MILESTONE");
                Context context = this.context;
                if (isMilestone) {
                    List dateContentModelsByCategory = ModelPresenter.INSTANCE.getDateContentModelsByCategory("CATEGORY_LOCAL_ID_MILESTONE", false);
                    ArrayList arrayList = new ArrayList<>();
                    HashSet filteredIds = AppSettings.getFilteredIds(context);
                    HashSet unfilteredBadDaysIds = AppSettings.getUnfilteredBadDaysIds(context);
                    for (RealmDateContentModel realmDateContentModel : (List<RealmDateContentModel>) dateContentModelsByCategory) {
                        // Events in filteredIds are skipped; names caught by KeywordChecker are
                        // skipped unless the id is in unfilteredBadDaysIds.
                        if (!filteredIds.contains(realmDateContentModel.getEventId())) {
                            if (!KeywordChecker.containsKeyword(realmDateContentModel.getName()) || unfilteredBadDaysIds.contains(realmDateContentModel.getEventId())) {
                                Calendar instance = Calendar.getInstance();
                                instance.setTimeInMillis(realmDateContentModel.getDueDate());
                                Calendar instance2 = Calendar.getInstance();
                                // instance2 stays null without an end date, so only events whose
                                // end has passed are dropped below.
                                if (realmDateContentModel.isHasEndDate()) {
                                    instance2.setTimeInMillis(realmDateContentModel.getEndDate());
                                } else {
                                    instance2 = null;
                                }
                                String colorIdByEventId = ModelPresenter.INSTANCE.getColorIdByEventId(realmDateContentModel.getEventId());
                                String eventId = realmDateContentModel.getEventId();
                                String iconId = (String) kotlinx.coroutines.BuildersKt.runBlocking(ModelPresenter.queryContext, new GetIconIdByEventIdCoroutine(eventId, null));
                                String str2 = realmDateContentModel.getEventId();
                                String name = realmDateContentModel.getName();
                                int repeatType = realmDateContentModel.getRepeatType();
                                int interval = realmDateContentModel.getInterval();
                                boolean isLunarCalendar = realmDateContentModel.isLunarCalendar();
                                boolean isPrecise = realmDateContentModel.isPrecise();
                                boolean isIncludeDueDate = realmDateContentModel.isIncludeDueDate();
                                Calendar instance3 = Calendar.getInstance();
                                BigDateModel bigDateModel;
                                // No card for a nameless event or one whose end date is already
                                // past.
                                if (name == null || instance2 != null && instance2.before(instance3)) {
                                    bigDateModel = null;
                                } else {
                                    // Both calendars are cut to midnight so day and year counts
                                    // ignore the time of day.
                                    instance3.set(11, 0);
                                    instance3.set(12, 0);
                                    instance3.set(13, 0);
                                    instance3.set(14, 0);
                                    instance.set(11, 0);
                                    instance.set(12, 0);
                                    instance.set(13, 0);
                                    instance.set(14, 0);
                                    // Whole years between today and the due date, plus one unless
                                    // they share month and day. Example: 14 years 3 months apart
                                    // gives 15, exactly 14 years gives 14; 0 only on the same
                                    // date, which yields no year card.
                                    int abs = Math.abs(Period.between(Instant.ofEpochMilli(instance3.getTimeInMillis()).atZone(ZoneId.systemDefault()).toLocalDate(), Instant.ofEpochMilli(instance.getTimeInMillis()).atZone(ZoneId.systemDefault()).toLocalDate()).getYears());
                                    if (instance3.get(2) != instance.get(2) || instance3.get(5) != instance.get(5)) {
                                        abs++;
                                    }
                                    if (abs != 0) {
                                        bigDateModel = DateEventHelper.buildYearModel(context, str2, name, instance, instance3, abs, isLunarCalendar, isPrecise, true, colorIdByEventId, iconId);
                                    } else {
                                        bigDateModel = null;
                                    }
                                    // Cloned so the include-due-date shift leaves instance, later
                                    // used as the start date, unchanged.
                                    Calendar calendar = (Calendar) instance.clone();
                                    if (isIncludeDueDate) {
                                        calendar.add(5, -1);
                                    }
                                    long days = DateUtils2.daysBetweenCalendars(instance3, calendar);
                                    if (repeatType == 0) {
                                        if (days > 0L) {
                                            // Upcoming event: round the day count up to the next milestone.
                                            int milestone;
                                            // Up to 99 rounds up to 30, 50 or 100; below 1000 to
                                            // the next 100; below 10000 to the next 500; above
                                            // that to the next 1000. Examples: 20→30, 45→50,
                                            // 60→100, 250→300, 1200→1500, 12345→13000; exact
                                            // multiples stay.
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
                                            BigDateModel daysModel = DateEventHelper.buildDaysModel(context, str2, name, calendar, instance3, milestone, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                            // Keeps whichever card has the smaller getDays(), or
                                            // the day card when there is no year card.
                                            if (bigDateModel == null || daysModel.getDays() < bigDateModel.getDays()) {
                                                bigDateModel = daysModel;
                                            }
                                            bigDateModel.setStartDate(instance);
                                            bigDateModel.setLunar(isLunarCalendar);
                                        } else {
                                            // Past event: round the elapsed days down to a milestone.
                                            long abs2 = Math.abs(days);
                                            // The year card is discarded here, and instance, not
                                            // the shifted calendar, is passed. Examples:
                                            // 23456→-20000, 1234→-1000, 345→-300, 75→-50; under
                                            // 50, including 0, gives no card.
                                            if (abs2 >= 10000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, instance, instance3, (int) (abs2 / 10000L) * -10000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (abs2 >= 1000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, instance, instance3, (int) (abs2 / 1000L) * -1000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (abs2 >= 100L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, instance, instance3, (int) (abs2 / 100L) * -100, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (abs2 < 50L) {
                                                bigDateModel = null;
                                            } else {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, instance, instance3, -50, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            }
                                        }
                                    } else {
                                        // Repeating events measure from the next occurrence that
                                        // advanceRepeatDate gives; none means no card. The
                                        // milestone is floored and negative as for past events,
                                        // and the year card is dropped.
                                        Calendar repeatDate = DateEventHelper.advanceRepeatDate(instance, repeatType, interval, 0, isLunarCalendar);
                                        if (repeatDate == null) {
                                            bigDateModel = null;
                                        } else {
                                            // Absolute, so an occurrence before or after today
                                            // rounds the same way.
                                            long abs2 = Math.abs(DateUtils2.daysBetweenCalendars(instance3, repeatDate));
                                            if (abs2 >= 10000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, repeatDate, instance3, (int) (abs2 / 10000L) * -10000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (abs2 >= 1000L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, repeatDate, instance3, (int) (abs2 / 1000L) * -1000, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (abs2 >= 100L) {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, repeatDate, instance3, (int) (abs2 / 100L) * -100, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            } else if (abs2 < 50L) {
                                                bigDateModel = null;
                                            } else {
                                                bigDateModel = DateEventHelper.buildDaysModel(context, str2, name, repeatDate, instance3, -50, isLunarCalendar, isPrecise, true, isIncludeDueDate, colorIdByEventId, iconId);
                                                bigDateModel.setStartDate(instance);
                                                bigDateModel.setLunar(isLunarCalendar);
                                            }
                                        }
                                    }
                                }
                                if (bigDateModel != null) {
                                    DateCardItem dateCardItem = new DateCardItem();
                                    DateEventHelper.copyFromModel(dateCardItem, bigDateModel);
                                    arrayList.add(dateCardItem);
                                }
                            }
                        }
                    }
                    // Cards are built in query order and then reordered by sortOutOfDateLast.
                    list = DateEventHelper.sortOutOfDateLast(arrayList);
                } else {
                    ArrayList arrayList2 = new ArrayList<>();
                    List dateContentModelsByCategory2 = (List) kotlinx.coroutines.BuildersKt.runBlocking(ModelPresenter.queryContext, new DateContentModelsCoroutine(str, z, null));
                    if (dateContentModelsByCategory2 == null) {
                        list = null;
                    } else {
                        for (RealmDateContentModel realmDateContentModel : (List<RealmDateContentModel>) dateContentModelsByCategory2) {
                            arrayList2.add(DateEventHelper.toDateCardItem(realmDateContentModel));
                        }
                        list = DateEventHelper.applySortOrder(context, arrayList2);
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
        // The cast is unchecked and erased, so a checked exception can be thrown without a throws
        // clause; the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
