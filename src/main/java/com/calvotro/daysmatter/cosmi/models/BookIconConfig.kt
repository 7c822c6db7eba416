/*
 * Gives a list of book icon config items its own class; it adds no state or behavior beyond
 * ArrayList.
 */
package com.calvotro.daysmatter.cosmi.models

class BookIconConfig : ArrayList<BookIconConfigItem>() {
    /**
     * Lookups compare items by all six data-class fields.
     */
    override fun contains(element: BookIconConfigItem): Boolean = super.contains(element)

    override fun indexOf(element: BookIconConfigItem): Int = super.indexOf(element)

    override fun lastIndexOf(element: BookIconConfigItem): Int = super.lastIndexOf(element)

    override fun remove(element: BookIconConfigItem): Boolean = super.remove(element)

    override fun removeAt(index: Int): BookIconConfigItem = super.removeAt(index)
}
