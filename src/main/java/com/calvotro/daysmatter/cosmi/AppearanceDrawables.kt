/*
 * Turns colour theme configs, looked up by id in configModel, into Android drawables, colours and
 * icons. Lookups that miss fall back to a built-in light or dark config. The per-surface getters
 * pick a gradient list from the config's stage, choose corner radii and pass both to
 * createStateDrawable. That method wraps one or two createGradientDrawable results in a
 * pressed/normal StateListDrawable. Both lateinit fields must be assigned before any lookup;
 * reading one unset throws UninitializedPropertyAccessException.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import androidx.core.graphics.drawable.toBitmap
import com.calvotro.daysmatter.cosmi.models.AndroidWidget
import com.calvotro.daysmatter.cosmi.models.Bar
import com.calvotro.daysmatter.cosmi.models.BarGradient
import com.calvotro.daysmatter.cosmi.models.Card
import com.calvotro.daysmatter.cosmi.models.Config
import com.calvotro.daysmatter.cosmi.models.Flat
import com.calvotro.daysmatter.cosmi.models.Gradient
import com.calvotro.daysmatter.cosmi.models.MatterAppearanceConfig
import com.calvotro.daysmatter.cosmi.models.Stage
import com.calvotro.daysmatter.cosmi.models.Widget

object AppearanceDrawables {
	/**
	 * Read only by getWidgetHeaderResId, to resolve drawable names against this package's
	 * resources.
	 */
	lateinit var context: Application
	/**
	 * Source of every theme lookup; findConfig, findConfigById and listPreviewConfigs all read its
	 * configs list.
	 */
	lateinit var configModel: MatterAppearanceConfig

	val smallRadius = 5.dpToPx().toFloat()
	val cardRadius = 6.dpToPx().toFloat()
	val largeRadius = 10.dpToPx().toFloat()

	/**
	 * Builds a linear gradient drawable with the given corner radii
	 * (x/y pairs for top left, top right, bottom right, bottom left).
	 * A single color is applied as a color state list instead of a gradient.
	 */
	fun createGradientDrawable(radii: FloatArray, subcolors: List<Gradient>): GradientDrawable {
		return GradientDrawable().apply da@{
			cornerRadii = radii
			gradientType = GradientDrawable.LINEAR_GRADIENT
			// Only the color string of each Gradient is used here; an unparseable string makes
			// Color.parseColor throw IllegalArgumentException.
			val colors = subcolors.map { Color.parseColor(it.color) }.toIntArray()
			if (colors.size > 1) {
				this@da.colors = colors
			} else if (colors.size == 1) {
				// A single colour is doubled, e.g. [c] becomes [c, c], because the ColorStateList
				// needs one colour per state set. An empty list matches neither branch and leaves
				// the drawable without a fill colour.
				colors.flatMap { arrayListOf(it, it) }.let { colorsSPinPress ->
					val statePress = android.R.attr.state_pressed
					// An empty state set matches every state, so it sits after the pressed entry
					// to act as the default.
					val stateNormal = IntArray(0)
					val stateList = arrayOf(intArrayOf(statePress), stateNormal)
					this@da.color = ColorStateList(stateList, colorsSPinPress.toIntArray())
				}
			}
		}
	}

	fun createStateDrawable(radii: FloatArray, subcolorsNormal: List<Gradient>, subcolorsPressed: List<Gradient>?): StateListDrawable {
		val stateful = StateListDrawable()
		val colorsNormal = createGradientDrawable(radii, subcolorsNormal)
		// The pressed drawable is added before the wildcard because StateListDrawable uses the
		// first matching state; WILD_CARD first would hide it. A null pressed list gives one look
		// for every state.
		if (subcolorsPressed != null) {
			val colorsPressed = createGradientDrawable(radii, subcolorsPressed)
			stateful.addState(intArrayOf(android.R.attr.state_pressed), colorsPressed)
		}
		stateful.addState(StateSet.WILD_CARD, colorsNormal)
		return stateful
	}

	/**
	 * Accepts a numeric id as a number or a string; "3.0" parses to 3, while unparseable strings
	 * and other types become -1. A miss always yields defaultConfig, with no night variant.
	 */
	fun findConfig(value: Any?): Config {
		val id = when (value) {
			is String -> value.toDoubleOrNull()?.toInt() ?: -1
			is Number -> value.toInt()
			else -> -1
		}
		return configModel.configs.find { it.int_id == id } ?: defaultConfig
	}

	fun findConfigById(id: String, night: Boolean): Config {
		// Matches on the string id; night only decides which fallback is returned when no config
		// matches.
		val config = configModel.configs.find { it.id == id } ?: if (night) {
			darkConfig
		} else {
			defaultConfig
		}
		return config
	}

	fun getWidgetHeaderResId(id: String, night: Boolean): Int {
		val config = findConfigById(id, night)
		// Resources.getIdentifier returns 0 when no drawable has the configured header name.
		return context.resources.getIdentifier(config.stage.android_widget.widget_middle_header, "drawable", context.packageName)
	}

	fun listPreviewConfigs(): ArrayList<Pair<String, Int>> {
		// With duplicate ids, each resolves to the first matching config. A null or empty
		// preview_gradient gives Color.TRANSPARENT.
		return configModel.configs.mapTo(ArrayList()) {
			Pair(it.id, findConfigById(it.id, false).preview_gradient?.firstOrNull()?.let { colors -> Color.parseColor(colors.color) } ?: Color.TRANSPARENT)
		}
	}

	fun createTintedIcon(context: Context, id: String, night: Boolean): Bitmap {
		val config = findConfigById(id, night)
		// first() throws NoSuchElementException if the dark bar's normal list is empty.
		val colors = Color.parseColor(config.stage.flat.bar.dark_gradient.normal.first().color)
		val icon = context.resources.getDrawable(R.drawable.ic_matter_share)
		icon.setTint(colors)
		return icon.toBitmap(48.dpToPx(), 36.dpToPx())
	}

	/**
	 * Built on the first fallback only; its id is the colour id a new event starts with.
	 */
	private val defaultConfig by lazy {
		// Bar normal and highlight lists carry the same colour, so pressed bars look the same as
		// unpressed ones.
		Config("DEFAULT_COLOR_ID", -1, 0, listOf(Gradient("#FF2196F3", 0.0)), null,
			Stage(
				Flat(
					Bar(
						BarGradient(listOf(Gradient("#FF2196F3", 0.0)), listOf(Gradient("#FF2196F3", 0.0))),
						BarGradient(listOf(Gradient("#FFFFFFFF", 0.0)), listOf(Gradient("#FFFFFFFF", 0.0))),
						null, null
					),
					Card(listOf(Gradient("#e3ffffff", 0.0), Gradient("#e3ffffff", 1.0)), null, null)
				),
				Widget(Card(listOf(Gradient("#e32196F3", 0.0), Gradient("#e32196F3", 1.0)), null, null)),
				AndroidWidget("bg_widget_middle_header_blue", "bg_widget_middle_header_blue")
			))
	}

	/**
	 * Returned by findConfigById only when night is true and no config has the requested id.
	 */
	private val darkConfig by lazy {
		Config("ORANGE_THEME", 1, 0, listOf(Gradient("#808EF9", 0.0)), null,
			Stage(
				Flat(
					Bar(
						BarGradient(listOf(Gradient("#F5CFAF", 0.0)), listOf(Gradient("#F5CFAF", 0.0))),
						BarGradient(listOf(Gradient("#FFFFFFFF", 0.0)), listOf(Gradient("#FFFFFFFF", 0.0))),
						null, null
					),
					Card(listOf(Gradient("#2B4284", 0.0), Gradient("#2B4284", 1.0)), null, null)
				),
				Widget(Card(listOf(Gradient("#1e1e1e", 0.0), Gradient("#1e1e1e", 1.0)), null, null)),
				AndroidWidget("bg_widget_middle_header_blue", "bg_widget_middle_header_blue")
			))
	}

	/**
	 * Used as the top-left and top-right corner radius in getDarkCardDrawable; at 0f those corners
	 * stay square until assigned.
	 */
	var cardAlpha = 0f
	fun getLightBarDrawable(id: String, night: Boolean): StateListDrawable {
		val stage = findConfigById(id, night).stage
		val barColor = stage.flat.bar.light_gradient
		val colorsPress = barColor.highlight
		val colors = barColor.normal
		// All radii are zero, so the light bar has square corners on every side.
		val radii = floatArrayOf(
			0f, 0f,
			0f, 0f,
			0f, 0f,
			0f, 0f
		)
		return createStateDrawable(radii, colors, colorsPress)
	}

	fun getDarkBarDrawable(id: String, night: Boolean): StateListDrawable {
		val stage = findConfigById(id, night).stage
		val barColor = stage.flat.bar.dark_gradient
		val colorsPress = barColor.highlight
		val colors = barColor.normal
		// Pairs run top-left, top-right, bottom-right, bottom-left, so only the right-hand corners
		// are rounded with smallRadius.
		val radii = floatArrayOf(
			0f, 0f,
			smallRadius, smallRadius,
			smallRadius, smallRadius,
			0f, 0f
		)
		return createStateDrawable(radii, colors, colorsPress)
	}

	fun getLightBarColor(id: String, night: Boolean): Int {
		val stage = findConfigById(id, night).stage
		val barColor = stage.flat.bar.light_gradient
		val colors = barColor.normal
		// Returns just the first normal colour, parsed; an empty list makes first() throw.
		return Color.parseColor(colors.first().color)
	}

	fun getLightCardDrawable(id: String, night: Boolean): StateListDrawable {
		val stage = findConfigById(id, night).stage
		// The non-null assertion throws NullPointerException when the stage's card has no
		// gradient.
		val cardColor = stage.flat.card.gradient!!
		val radii = floatArrayOf(
			cardRadius, cardRadius,
			cardRadius, cardRadius,
			cardRadius, cardRadius,
			cardRadius, cardRadius
		)
		// No pressed list is passed, so the card looks the same in every state.
		return createStateDrawable(radii, cardColor, null)
	}

	fun getDarkCardDrawable(id: String, night: Boolean): StateListDrawable {
		val stage = findConfigById(id, night).stage
		val cardColor = stage.flat.card.gradient!!
		// Only the top corners use cardAlpha; the bottom corners are always square.
		val radii = floatArrayOf(
			cardAlpha, cardAlpha,
			cardAlpha, cardAlpha,
			0f, 0f,
			0f, 0f
		)
		return createStateDrawable(radii, cardColor, null)
	}
}
