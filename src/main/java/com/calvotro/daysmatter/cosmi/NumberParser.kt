package com.calvotro.daysmatter.cosmi

object NumberParser {
    /** The number a condition value such as "340" or "2.5" stands for, or null. */
    fun parseNumber(value: String?): Number? = value?.trim()?.toDoubleOrNull()
}
