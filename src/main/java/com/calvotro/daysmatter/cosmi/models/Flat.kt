/*
 * Pairs one Bar with one Card as an immutable value.
 */
package com.calvotro.daysmatter.cosmi.models

data class Flat(
    val bar: Bar,
    val card: Card
)
