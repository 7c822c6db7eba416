/*
 * Item contract exposing a name, a count and wrapping of sub-items.
 */
package com.calvotro.daysmatter.cosmi

interface TreeItem {
    fun getName(): String?

    fun getCount(): Int

    fun wrap(subItems: List<TreeItem?>?): MainDispatcher?
}
