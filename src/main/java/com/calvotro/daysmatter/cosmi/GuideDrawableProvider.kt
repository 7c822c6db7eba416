/*
 * Supplies guide screen content through UiController: two fixed icons, eight titled entries with
 * null second values, no footer, a non-compact and loopable layout, and an icon chosen per entry
 * index.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.drawable.Drawable

class GuideDrawableProvider : UiController {
	override fun getPrimaryIcon(context: Context): Drawable? {
		return context.getDrawable(R.drawable.milestone_1st)
	}

	override fun getSecondaryIcon(context: Context): Drawable? {
		return context.getDrawable(R.drawable.icon)
	}

	/**
	 * Builds a new list on each call, so callers can't share or change one stored list.
	 */
	override fun getItems(context: Context): List<GuideListEntry<String, List<String>?>> {
		return arrayListOf(
			GuideListEntry(context.getString(R.string.guide_drawable_add_app_title), null),
			GuideListEntry(context.getString(R.string.guide_drawable_group_title), null),
			GuideListEntry(context.getString(R.string.guide_drawable_favorites_title), null),
			GuideListEntry(context.getString(R.string.guide_drawable_filter_title), null),
			GuideListEntry(context.getString(R.string.guide_drawable_share_title), null),
			GuideListEntry(context.getString(R.string.guide_drawable_countdown_title), null),
			GuideListEntry(context.getString(R.string.guide_drawable_add_calcis_title), null),
			GuideListEntry(context.getString(R.string.guide_drawable_donation_title), null)
		)
	}

	override fun getFooter(context: Context): String? {
		return null
	}

	override fun isCompact(): Boolean {
		return false
	}

	override fun isLoopable(): Boolean {
		return true
	}

	override fun getIconForIndex(context: Context, index: Int): Drawable? {
		// Index 0 gets its own icon and 1 and 2 share one. Any other index, including negatives
		// and indexes past the eighth entry, falls to the last branch; for example, index 5 yields
		// guide_icon_calcis_add.
		val drawRes = when (index) {
			0 -> R.drawable.guide_icon_app_add
			1, 2 -> R.drawable.guide_icon_app_group
			else -> R.drawable.guide_icon_calcis_add
		}
		return context.getDrawable(drawRes)
	}
}
