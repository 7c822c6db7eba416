/*
 * Time point that pairs a wall-clock Date with a System.nanoTime reading. When the other side is
 * also a MonotonicTimestamp the overrides use these two fields; otherwise they defer to Moment.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Date;

public final class MonotonicTimestamp extends Moment {
    public final Date wallClock;
    public final long nanoTime;

    public MonotonicTimestamp() {
        this(System.nanoTime(), SerializationUtils.currentDate());
    }

    public MonotonicTimestamp(long nanoTime, Date wallClock) {
        this.wallClock = wallClock;
        this.nanoTime = nanoTime;
    }

    @Override
    public final int compareTo(Moment other) {
        if (other instanceof MonotonicTimestamp) {
            MonotonicTimestamp timestamp = (MonotonicTimestamp) other;
            long time = this.wallClock.getTime();
            long otherTime = timestamp.wallClock.getTime();
            // Orders by wall-clock milliseconds and uses nanoTime only to break ties: two
            // timestamps at 1000 ms with nanoTime 5 and 9 give -1.
            return time == otherTime ? Long.valueOf(this.nanoTime).compareTo(timestamp.nanoTime) : Long.valueOf(time).compareTo(otherTime);
        } else {
            return super.compareTo(other);
        }
    }

    @Override
    public final long diffMillis(Moment other) {
        if (other instanceof MonotonicTimestamp) {
            MonotonicTimestamp timestamp = (MonotonicTimestamp) other;
            // Returns the raw nanoTime difference with no unit conversion.
            return this.nanoTime - timestamp.nanoTime;
        } else {
            return super.diffMillis(other);
        }
    }

    @Override
    public final long laterOf(Moment other) {
        if (other != null && other instanceof MonotonicTimestamp) {
            MonotonicTimestamp timestamp = (MonotonicTimestamp) other;
            // If this sorts first, the result is this.getMillis() plus the nano gap to other;
            // otherwise it is other's getMillis() plus the gap back to this. Example: this at 3 ms
            // with nano 100 and other at 3 ms with nano 400 gives 3,000,000 + 300 = 3,000,300.
            return this.compareTo(other) < 0 ? this.getMillis() + (timestamp.nanoTime - this.nanoTime) : timestamp.getMillis() + (this.nanoTime - timestamp.nanoTime);
        } else {
            return super.laterOf(other);
        }
    }

    @Override
    public final long getMillis() {
        // Scales wall-clock milliseconds by 1,000,000, the scale of nanoTime differences: 3 ms
        // becomes 3,000,000.
        return this.wallClock.getTime() * 1000000L;
    }
}
