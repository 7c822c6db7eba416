/*
 * Exposes a view group's children as an element source, iterated through ViewGroupIterator.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup

class ViewGroupChildren(private val group: ViewGroup) : ElementSource<View> {
    override fun iterator(): Iterator<View> {
        return ViewGroupIterator(group)
    }
}
