package com.calvotro.daysmatter.cosmi

/** Null-safe text checks and search. */
object StringUtils {
    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** Where other starts in text at or after startIndex, or -1. */
    @JvmStatic
    fun indexOf(startIndex: Int, text: CharSequence, other: String, ignoreCase: Boolean): Int =
        text.indexOf(other, startIndex, ignoreCase)
}
