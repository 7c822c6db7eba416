/*
 * Base type for points in time given as milliseconds; ordering, difference and choosing the later
 * moment all compare getMillis values.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class Moment implements Comparable<Moment> {
    public abstract long getMillis();

    @Override
    public int compareTo(Moment obj) {
        return Long.valueOf(getMillis()).compareTo(Long.valueOf(obj.getMillis()));
    }

    public long diffMillis(Moment other) {
        return getMillis() - other.getMillis();
    }

    /**
     * A null other or a tie returns this moment's millis; for example 500 against 300 gives 500.
     */
    public long laterOf(Moment other) {
        if (other == null || compareTo(other) >= 0) {
            return getMillis();
        }
        return other.getMillis();
    }
}
