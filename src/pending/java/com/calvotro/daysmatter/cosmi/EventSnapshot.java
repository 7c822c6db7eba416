/*
 * Immutable record of per-app event counters and times, tagged with an origin. The full
 * constructor validates its inputs. The short one starts all counters at 0 and the optional values
 * at null, and withTimestamps returns a copy with two optional values and the consent flag
 * replaced.
 */
package com.calvotro.daysmatter.cosmi;

public final class EventSnapshot {
    public final String appId;
    public final long eventCount;
    public final long lastEventTime;
    public final Long lastTime;
    public final Long unitCount;
    public final Long firstOpenTime;
    public final String origin;
    public final long sessionCount;
    public final long lastSessionTime;
    public final long engagementTime;
    public final Boolean consented;

    public EventSnapshot(long lastSessionTime, String appId, String origin) {
        // Only lastSessionTime is taken from the caller; every count and other time starts at 0,
        // and each boxed field starts at null.
        this(appId, origin, 0L, 0L, 0L, lastSessionTime, 0L, null, null, null, null);
    }

    public EventSnapshot(String appId, String orogin, long eventCount, long lastEventTime, long sessionCount, long lastSessionTime, long engagementTime, Long firstOpenTime, Long lastTime, Long unitCount, Boolean consented) {
        // App id and origin must be non-empty and four counters non-negative; lastSessionTime and
        // the boxed fields are stored without checks.
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(orogin);
        Preconditions.checkArgument(eventCount >= 0L);
        Preconditions.checkArgument(lastEventTime >= 0L);
        Preconditions.checkArgument(sessionCount >= 0L);
        Preconditions.checkArgument(engagementTime >= 0L);
        this.appId = appId;
        this.origin = orogin;
        this.eventCount = eventCount;
        this.lastEventTime = lastEventTime;
        this.sessionCount = sessionCount;
        this.lastSessionTime = lastSessionTime;
        this.engagementTime = engagementTime;
        this.firstOpenTime = firstOpenTime;
        this.lastTime = lastTime;
        this.unitCount = unitCount;
        this.consented = consented;
    }

    // A false consent flag is stored as null
    public final EventSnapshot withTimestamps(Long l, Long l2, Boolean bool) {
        Boolean bool2;
        if (bool == null || bool.booleanValue()) {
            bool2 = bool;
        } else {
            bool2 = null;
        }
        // l replaces lastTime and l2 replaces unitCount; every other field is copied from this
        // snapshot.
        return new EventSnapshot(this.appId, this.origin, this.eventCount, this.lastEventTime, this.sessionCount, this.lastSessionTime, this.engagementTime, this.firstOpenTime, l, l2, bool2);
    }
}
