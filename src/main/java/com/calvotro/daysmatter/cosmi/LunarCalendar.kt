package com.calvotro.daysmatter.cosmi

import android.icu.util.ChineseCalendar
import android.icu.util.Calendar as IcuCalendar
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * A date of the Chinese lunar calendar: lunar [year] (the Gregorian year in which it starts),
 * [month] 1..12, [isLeap] for the leap month that follows the month of the same number, and [day]
 * 1..30. Built from a solar date and turned back into one; the conversion is the platform's
 * ChineseCalendar. Dates are kept between 31 January 1900 (lunar 1900, first month, first day)
 * and the end of lunar 2100.
 */
class LunarCalendar(solar: Calendar) {
    @JvmField var year = 0
    @JvmField var month = 0
    @JvmField var day = 0
    @JvmField var isLeap = false

    init {
        val start = GregorianCalendar(1900, 0, 31)
        val time = if (solar.before(start)) start else solar
        val chinese = ChineseCalendar()
        chinese.timeInMillis = GregorianCalendar(time[Calendar.YEAR], time[Calendar.MONTH], time[Calendar.DAY_OF_MONTH], 12, 0).timeInMillis
        year = chinese[IcuCalendar.EXTENDED_YEAR] - YEAR_OFFSET
        month = chinese[Calendar.MONTH] + 1
        isLeap = chinese[IcuCalendar.IS_LEAP_MONTH] == 1
        day = chinese[Calendar.DAY_OF_MONTH]
    }

    /** The day of the month, as [dayNames] counts it. */
    val lunarDate: Int
        get() = day

    /** The solar date of this lunar date, at midnight. */
    fun toCalendar(): Calendar {
        val chinese = chineseOf(year, month, isLeap, minOf(day, daysInMonth(year, month, isLeap)))
        val solar = Calendar.getInstance()
        solar.timeInMillis = chinese.timeInMillis
        return GregorianCalendar(solar[Calendar.YEAR], solar[Calendar.MONTH], solar[Calendar.DAY_OF_MONTH])
    }

    fun toSolarCalendar(): Calendar = toCalendar()

    /** Moves to the next lunar month (a leap month comes right after its regular month); null past lunar 2100. */
    fun addMonth(): LunarCalendar? {
        if (!isLeap && leapMonth(year) == month) {
            isLeap = true
        } else {
            isLeap = false
            month++
            if (month > 12) {
                month = 1
                year++
            }
        }
        day = minOf(day, daysInMonth(year, month, isLeap))
        return if (year > MAX_YEAR) null else this
    }

    /** Moves to the same month and day of the next lunar year; null past lunar 2100. */
    fun addYear(): LunarCalendar? {
        year++
        if (isLeap && leapMonth(year) != month) {
            isLeap = false
        }
        day = minOf(day, daysInMonth(year, month, isLeap))
        return if (year > MAX_YEAR) null else this
    }

    fun getMonthName(): String = if (isLeap) leapMonthNames[month - 1] else monthNames[month - 1]

    fun lunarMonthText(): String = getMonthName()

    /** For example "2024年正月初一". */
    override fun toString(): String = year.toString() + "年" + getMonthName() + getDayName(day)

    companion object {
        private const val YEAR_OFFSET = 2637
        private const val MAX_YEAR = 2100

        @JvmField
        val monthNames = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")

        @JvmField
        val leapMonthNames = Array(12) { "闰" + monthNames[it] }

        @JvmField
        val dayNames = arrayOf(
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十",
        )

        private fun chineseOf(year: Int, month: Int, leap: Boolean, day: Int): ChineseCalendar {
            val chinese = ChineseCalendar()
            chinese.clear()
            chinese[IcuCalendar.EXTENDED_YEAR] = year + YEAR_OFFSET
            chinese[Calendar.MONTH] = month - 1
            chinese[IcuCalendar.IS_LEAP_MONTH] = if (leap) 1 else 0
            chinese[Calendar.DAY_OF_MONTH] = day
            return chinese
        }

        /** The month (1..12) that a leap month follows in [year], or 0 when the year has none. */
        @JvmStatic
        fun leapMonth(year: Int): Int {
            for (m in 1..12) {
                val chinese = chineseOf(year, m, true, 1)
                chinese.timeInMillis
                if (chinese[IcuCalendar.IS_LEAP_MONTH] == 1 && chinese[Calendar.MONTH] == m - 1) {
                    return m
                }
            }
            return 0
        }

        /** 29 or 30. */
        @JvmStatic
        fun daysInMonth(year: Int, month: Int, isLeap: Boolean): Int =
            chineseOf(year, month, isLeap && leapMonth(year) == month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)

        @JvmStatic
        fun getDayName(day: Int): String = dayNames[day - 1]

        @JvmStatic
        fun lunarDayText(day: Int): String = getDayName(day)
    }
}
