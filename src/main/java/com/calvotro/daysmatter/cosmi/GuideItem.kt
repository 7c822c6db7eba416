package com.calvotro.daysmatter.cosmi

import android.content.Context

/**
 * One page of the usage tips: its lines, each a GuideListEntry of a text and its optional sub-items.
 */
abstract class GuideItem {
	abstract fun getTextItems(context: Context): ArrayList<*>
}
