/*
 * Mutable map contract that is also Identified and exposes its cache keys.
 */
package com.calvotro.daysmatter.cosmi

interface CacheMap<K, V> : MutableMap<K, V>, Identified {
    fun getCacheKeys(): Any
}
