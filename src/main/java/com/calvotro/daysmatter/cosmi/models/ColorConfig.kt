/*
 * Pairs a Bar color setting with a Card setting; both required.
 */
package com.calvotro.daysmatter.cosmi.models

data class ColorConfig(
    val bar: Bar,
    val card: Card
)
