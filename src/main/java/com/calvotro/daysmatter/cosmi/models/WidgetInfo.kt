/*
 * Holds the mutable settings of one widget: background colour and alpha, layout type, size, and
 * the linked event or category ids. It maps the background colour choice to text colours and
 * drawable resources. The companion object's constants define the allowed codes. Methods that take
 * a Context resolve their result against that context's resources and configuration.
 */
package com.calvotro.daysmatter.cosmi.models

import android.content.Context
import android.content.res.Configuration
import com.calvotro.daysmatter.R
import com.calvotro.daysmatter.cosmi.ResourceColorResolver
import com.calvotro.daysmatter.cosmi.SystemCompat

data class WidgetInfo(
	var id: Int = 0,
	var backgroundColor: Int = BG_COLOR_AUTO,
	var backgroundAlpha: Int = 100,
	var type: Int = TYPE_SINGLE_FLAT,
	var size: Int = SIZE_2_2,
	var eventId: String? = null,
	var categoryId: String? = null,
	var isShowOnTopFirst: Boolean = false,
	var isShowChild: Boolean = false
) {
	val isFlat: Boolean
		get() = type == TYPE_SINGLE_FLAT

    /**
     * A black background gets light text and a white one dark text. Auto and any unknown code use
     * the day/night colour, which ResourceColorResolver turns into a colour value.
     */
    fun getTextColor(context: Context): Int {
        val colorRes: Int = when (backgroundColor) {
            BG_COLOR_BLACK -> R.color.widget_textColor_Light
            BG_COLOR_WHITE -> R.color.widget_textColor_Dark
            else -> R.color.widget_textColor_DayNight
        }
        return ResourceColorResolver.resolveColor(context, colorRes)
    }

    /**
     * Uses the same three-way mapping for the cell drawable, and unknown codes get the auto
     * drawable.
     */
    val cellBackgroundRes: Int
        get() = when (backgroundColor) {
            BG_COLOR_BLACK -> R.drawable.widget_pure_cell_background_black
            BG_COLOR_WHITE -> R.drawable.widget_pure_cell_background_white
            else -> R.drawable.widget_pure_cell_background_auto
        }

	fun isBgWhite(context: Context): Boolean {
		return when (backgroundColor) {
			BG_COLOR_BLACK -> false
			BG_COLOR_WHITE -> true
            // Auto follows the system night mode, and an undefined night mode counts as white, as
            // does any unknown colour code.
            BG_COLOR_AUTO -> when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> false
                Configuration.UI_MODE_NIGHT_NO -> true
				else -> true
			}
			else -> true
		}
	}

	fun getBackgroundRes(context: Context, preferCosmi3: Boolean): Int {
		var useCosmi3X = SystemCompat.isMiuiWidgetSupported(context)
		if (preferCosmi3) {
			// Passing true overrides the support check, so a white background then yields
			// widget_F_background_white.
			useCosmi3X = false
		}
		return if (backgroundColor == BG_COLOR_WHITE && useCosmi3X) {
			R.drawable.widget_F_background_white_cosmi3x
		} else if (backgroundColor == BG_COLOR_WHITE && !useCosmi3X) {
			R.drawable.widget_F_background_white
		} else if (backgroundColor == BG_COLOR_BLACK && useCosmi3X) {
			R.drawable.widget_F_background_black_cosmi3x
		} else if (backgroundColor == BG_COLOR_BLACK && !useCosmi3X) {
			R.drawable.widget_F_background_black
		} else if (backgroundColor == BG_COLOR_AUTO && useCosmi3X) {
			R.drawable.widget_F_background_auto_cosmi3x
		} else {
			R.drawable.widget_F_background_auto
		}
	}

	companion object {
		const val BG_COLOR_BLACK = 0
		const val BG_COLOR_WHITE = 1
		const val BG_COLOR_AUTO = 2

		const val TYPE_SINGLE_CLASSIC = 0
		const val TYPE_SINGLE_FLAT = 1
		const val TYPE_LIST = 2

		/**
		 * Size codes start at 1, while the colour and type codes start at 0.
		 */
		const val SIZE_2_2 = 1
		const val SIZE_4_2 = 2
		const val SIZE_4_4 = 3
	}
}
