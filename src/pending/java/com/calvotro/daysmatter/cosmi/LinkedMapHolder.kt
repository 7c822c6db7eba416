/*
 * Subclass of Ih that carries a LinkedHashMap with nullable keys and values, iterated in insertion
 * order.
 */
package com.calvotro.daysmatter.cosmi

class LinkedMapHolder : Ih() {
    val orderedEntries = LinkedHashMap<Any?, Any?>()
}
