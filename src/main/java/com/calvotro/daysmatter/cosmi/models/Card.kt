/*
 * Carries card colors: a gradient list plus separator and shadow color strings, all nullable.
 */
package com.calvotro.daysmatter.cosmi.models

data class Card(
    val gradient: List<Gradient>?,
    val separator_color: String?,
    val shadow_color: String?,
)
{
    /**
     * Builds the same text as the generated data-class form, and writes any null field as the word
     * null.
     */
    override fun toString(): String {
        return StringBuilder("Card(gradient=").
        append(gradient).append(", separator_color=").append(separator_color).
        append(", shadow_color=").append(shadow_color).
        append(")").toString()
    }
}
