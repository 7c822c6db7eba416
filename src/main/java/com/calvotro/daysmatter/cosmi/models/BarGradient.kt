/*
 * Holds the highlight and normal Gradient lists for one bar style.
 */
package com.calvotro.daysmatter.cosmi.models

data class BarGradient(
    val highlight: List<Gradient>,
    val normal: List<Gradient>
)
