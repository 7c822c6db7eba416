package com.calvotro.daysmatter.cosmi

import android.content.Context
import java.text.DateFormatSymbols

/**
 * One row of the date picker's columns. [value] is the row's number; [type] says how it reads:
 * 0 as given (lunar years, or a name set in [text]), 1 a year, 2 a month (0 = January), 3 a day.
 */
class PickerItem(@JvmField val value: Int, @JvmField val type: Int, context: Context?) : Titled {
    var text: String = when (type) {
        2 -> DateFormatSymbols.getInstance().months[value]
        else -> value.toString()
    }

    override val title: String
        get() = text
}
