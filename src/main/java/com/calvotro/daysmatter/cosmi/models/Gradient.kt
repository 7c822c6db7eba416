/*
 * Holds one color string with its Double location value.
 */
package com.calvotro.daysmatter.cosmi.models

data class Gradient(
    val color: String,
    val loc: Double
)
