/*
 * One cover entry, holding a non-null list of icon strings.
 */
package com.calvotro.daysmatter.cosmi.models

data class BookCoverConfigItem(
    val icons: List<String>
)
