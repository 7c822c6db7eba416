/*
 * Singleton comparator that orders values by their own compareTo; reversed returns
 * ReverseNaturalOrderComparator.
 */
package com.calvotro.daysmatter.cosmi

object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b as Any)

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrderComparator
}
