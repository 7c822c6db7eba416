package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * What the upgrade popup shows: its pictures, the list of Pro benefits (each a title with optional
 * sub-items) and an optional footer text.
 */
interface UiController {
    fun getPrimaryIcon(context: Context): Drawable?

    fun getSecondaryIcon(context: Context): Drawable?

    fun getItems(context: Context): List<GuideListEntry<String, List<String>?>>

    fun getFooter(context: Context): String?

    fun isCompact(): Boolean

    fun isLoopable(): Boolean

    fun getIconForIndex(context: Context, index: Int): Drawable?
}
