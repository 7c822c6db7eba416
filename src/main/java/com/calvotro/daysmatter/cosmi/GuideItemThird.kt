/*
 * Guide item returning two plain localized strings as entries, each paired with null.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context

class GuideItemThird : GuideItem() {
	override fun getTextItems(context: Context): ArrayList<*> {
		return arrayListOf<Any?>(GuideListEntry(context.getString(R.string.guide_text_third), null), GuideListEntry(context.getString(R.string.guide_text_third2), null))
	}
}
