/*
 * Holds style values read through Gson: a tint colour, alpha, and shadow colour, offset, radius
 * and opacity. Each is nullable, so missing keys stay null.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class Reverse(
    @SerializedName("tint_color")
    val tintColor: String? = null,
    val alpha: Double? = null,
    @SerializedName("shadow_color")
    val shadowColor: String? = null,
    @SerializedName("shadow_offset")
    val shadowOffset: List<Int>? = null,
    @SerializedName("shadow_raduis")
    val shadowRaduis: Int? = null,
    @SerializedName("shadow_opacity")
    val shadowOpacity: Double? = null
)
