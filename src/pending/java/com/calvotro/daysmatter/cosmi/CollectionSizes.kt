package com.calvotro.daysmatter.cosmi

/**
 * Non-collections report 10, a guess rather than their real size.
 */
open class CollectionSizes : CollectionsBase() { companion object {
    /**
     * Returns the collection size if the given iterable can be treated as a collection and calculated in O(1) time,
     * 10 otherwise.
     */
    @JvmStatic
    fun Iterable<*>.collectionSizeOrDefault(): Int =
        if (this is Collection<*>) this.size else 10

}}
