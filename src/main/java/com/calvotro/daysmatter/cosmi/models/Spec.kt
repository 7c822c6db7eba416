/*
 * Holds the JSON letter_spacing value as a list of integers.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class Spec(
    @SerializedName("letter_spacing")
    val letterSpacing: List<Int>
)
