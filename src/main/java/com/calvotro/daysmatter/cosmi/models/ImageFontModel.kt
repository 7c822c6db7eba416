/*
 * Describes a font's rendering settings as Gson reads them from snake_case keys, with defaults for
 * any values that are missing. An optional reverse variant and per-key specs can override shadow
 * presence and letter spacing through the two helper methods.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class ImageFontModel(
    val id: String = "fontA",
    @SerializedName("system_default") val isSystemDefault: Boolean = false,
    val alphable: Boolean = true,
    val tintable: Boolean = true,
    @SerializedName("base_font_size") val baseFontSize: Int = 70,
    @SerializedName("letter_spacing") val letterSpacing: List<Int> = listOf(0, 0, 0, 0),
    @SerializedName("line_spacing") val lineSpacing: Int = 5,
    val padding: List<Int> = listOf(0, 0, 0, 0),
    val alpha: Double? = null,
    @SerializedName("shadow_color") val shadowColor: String? = null,
    @SerializedName("shadow_offset") val shadowOffset: List<Int>? = null,
    @SerializedName("shadow_opacity") val shadowOpacity: Double? = null,
    @SerializedName("shadow_raduis") val shadowRaduis: Int? = null,
    val specs: Map<String, Spec>? = null,
    val reverse: Reverse? = null
) {
    /**
     * Only the color decides whether a shadow exists, taken from reverse when reversed is true,
     * even if offset or opacity are null.
     */
    fun hasShadow(reversed: Boolean): Boolean {
        return if (reversed) {
            // A null reverse gives false here, with no fallback to the main shadow color.
            this.reverse?.shadowColor != null
        } else {
            this.shadowColor != null
        }
    }

    // Per-key spacing from specs, falling back to the model's own letter spacing
    fun getLetterSpacing(key: String): List<Int> {
        return specs?.get(key)?.letterSpacing ?: letterSpacing
    }

    companion object {
        const val X = 0
        const val Y = 1

        /**
         * TOP, LEFT, BOTTOM and RIGHT take the values 0 to 3, one for each slot of the
         * four-element padding and letter-spacing defaults.
         */
        const val RIGHT = 3
        const val LEFT = 1
        const val TOP = 0
        const val BOTTOM = 2
    }
}
