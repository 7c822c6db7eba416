/*
 * Gives a list of book cover config items its own class, so such a list can be declared and
 * created under one name.
 */
package com.calvotro.daysmatter.cosmi.models

class BookCoverConfig : ArrayList<BookCoverConfigItem>() {
    /**
     * These overrides only call the ArrayList versions, so lookup and removal match a plain
     * ArrayList and use the items' data-class equality.
     */
    override fun contains(element: BookCoverConfigItem): Boolean = super.contains(element)

    override fun indexOf(element: BookCoverConfigItem): Int = super.indexOf(element)

    override fun lastIndexOf(element: BookCoverConfigItem): Int = super.lastIndexOf(element)

    override fun remove(element: BookCoverConfigItem): Boolean = super.remove(element)

    override fun removeAt(index: Int): BookCoverConfigItem = super.removeAt(index)
}
