package com.calvotro.daysmatter.cosmi

/**
 * Combines ValueGetter, Tracked and Snapshotable, and lets value be set.
 */
internal interface MutableValueHolder<T> : ValueGetter<T>, Tracked, Snapshotable {
    /**
     * The value held by this object.
     */

    override var value: T
}
