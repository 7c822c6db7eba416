package com.calvotro.daysmatter.cosmi

/**
 * One line of a benefits or guide list: a title and its optional sub-items.
 */
class GuideListEntry<out A, out B>(val title: A, val subItems: B)
