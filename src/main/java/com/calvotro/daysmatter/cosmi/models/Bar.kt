/*
 * Pairs dark and light BarGradient values with two optional text shadow colors.
 */
package com.calvotro.daysmatter.cosmi.models

data class Bar(
    val dark_gradient: BarGradient,
    val light_gradient: BarGradient,
    val text_dark_shadow_color: String?,
    val text_shadow_color: String?
)
