/*
 * Gathers static helpers reached through the companion object: day counting, span texts in years,
 * months, weeks and days, date formatting by numeric pattern, weekday lookup from string arrays,
 * cache-directory choice, and a channel-to-collector pump. Before any counting, dates are moved to
 * local midnight, either by clearing time fields in place or by converting to LocalDate in the
 * system zone. buildDurationTexts relies on trimTrailingNbsp and clearTime, and formatDate relies
 * on getWeekdayName and LunarCalendar. No state is kept between calls, and the constructor's kind
 * value is not read by these helpers.
 */
package com.calvotro.daysmatter.cosmi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.text.format.DateFormat
import android.util.Log
import com.calvotro.daysmatter.R
import com.nostra13.universalimageloader.utils.L
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Date helpers. The merged flag supplier and set check that stood here are in DateUtils2Flags.kt.
 */
class DateUtils2(@JvmField val kind: Int) {
    companion object {
        @kotlin.jvm.JvmStatic
        fun trimTrailingNbsp(builder: java.lang.StringBuilder): String {
            return if (builder.isNotEmpty()) {
                if (builder[builder.length - 1] == '\u00A0') {
                    builder.delete(builder.length - 1, builder.length)
                }
                builder.toString()
            } else {
                builder.toString()
            }
        }

        @JvmStatic
        fun isTrue(value: String): Boolean {
            return value == "1" || value == "true"
        }

        /**
         * Passes each element received from the channel to the collector in order, suspending on
         * both receive and emit. With consume set, the channel is cancelled once the loop ends,
         * whether it ended normally or by an exception; without it the channel is left open for
         * other receivers.
         */
        @JvmStatic
        suspend fun <E> collectChannel(
            collector: FlowCollector<E>,
            channel: ReceiveChannel<E>,
            consume: Boolean
        ) {
            // An EmptyFlowCollector is rejected before the channel is touched, so nothing is
            // received or cancelled in that case.
            if (collector is EmptyFlowCollector) throw NullPointerException()
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    val iteratedValue = iterator.next()
                    collector.emit(iteratedValue)
                }
            } catch (e: Throwable) {
                if (consume) {
                    // A failure that is already a CancellationException becomes the cancel cause
                    // unchanged; any other throwable is wrapped in a new CancellationException
                    // with it as the cause, and the original is rethrown either way.
                    val cancellation = (e as? CancellationException)
                        ?: CancellationException("Channel was consumed, consumer had failed").also {
                            it.initCause(e)
                        }
                    channel.cancel(cancellation)
                }
                throw e
            }
            // Reached only after the channel closed normally; a null cause cancels without an
            // error.
            if (consume) channel.cancel(null)
        }

        /**
         * Picks a cache directory in three steps: the external Android/data/<package>/cache folder
         * when preferExternal is set, storage is mounted and WRITE_EXTERNAL_STORAGE is granted;
         * otherwise context.cacheDir; and if that is null, a path built from /data/data/ and the
         * package name, which nothing here creates.
         */
        @kotlin.jvm.JvmStatic
        fun getCacheDirectory(context: Context, preferExternal: Boolean): File {
            val sdCardPresent: Boolean
            var appCacheDir: File? = null
            var externalStorageState: String? = ""
            // Failures reading the storage state are swallowed, leaving the empty string, which
            // never equals MEDIA_MOUNTED and so turns off the external branch.
            try {
                externalStorageState = Environment.getExternalStorageState()
            } catch (ignored: NullPointerException) {
            } catch (ignored: IncompatibleClassChangeError) {
            }
            sdCardPresent = Environment.MEDIA_MOUNTED == externalStorageState
            if (preferExternal && sdCardPresent && context.checkCallingOrSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                appCacheDir = File(File(File(externalStorageDirectory, "Android"), "data"), context.packageName)
                appCacheDir = File(appCacheDir, "cache")
                // An existing folder is used as it is; .nomedia is only attempted right after this
                // call creates the folder.
                if (!appCacheDir.exists()) {
                    if (appCacheDir.mkdirs()) {
                        try {
                            File(appCacheDir, ".nomedia").createNewFile()
                        } catch (exception: IOException) {
                            // A failed .nomedia file is only logged; the new folder is still
                            // returned.
                            L.i("Can't create \".nomedia\" file in application external cache directory")
                        }
                    } else {
                        L.w("Unable to create external cache directory")
                        // Clearing the result makes the internal cache the fallback when the
                        // external folder can't be created.
                        appCacheDir = null
                    }
                }
            }
            if (appCacheDir == null) {
                appCacheDir = context.cacheDir
            }
            if (appCacheDir == null) {
                val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
                L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath)
                appCacheDir = File(cacheDirPath)
            }
            return appCacheDir
        }

        /**
         * Returns -1 if either date is null. Otherwise each Date is copied into a fresh
         * default-zone Calendar, so the in-place time clearing in daysBetweenCalendars leaves
         * caller objects alone; the sign follows daysBetweenCalendars.
         */
        @JvmStatic
        fun daysBetween(initialDate: Date?, finalDate: Date?): Long {
            return if (initialDate == null || finalDate == null) {
                -1
            } else {
                val initialCalendar = Calendar.getInstance()
                initialCalendar.time = initialDate
                val finalCalendar = Calendar.getInstance()
                finalCalendar.time = finalDate
                daysBetweenCalendars(initialCalendar, finalCalendar)
            }
        }

        /**
         * Counts whole local days from finalDate to initialDate: positive when initialDate is
         * later, negative when earlier. Both arguments have their time fields cleared in place, so
         * callers see their calendars moved to midnight.
         */
        @JvmStatic
        fun daysBetweenCalendars(initialDate: Calendar, finalDate: Calendar): Long {
            initialDate[Calendar.HOUR_OF_DAY] = 0
            initialDate[Calendar.MINUTE] = 0
            initialDate[Calendar.SECOND] = 0
            initialDate[Calendar.MILLISECOND] = 0
            finalDate[Calendar.HOUR_OF_DAY] = 0
            finalDate[Calendar.MINUTE] = 0
            finalDate[Calendar.SECOND] = 0
            finalDate[Calendar.MILLISECOND] = 0
            // Adding the zone and DST offsets turns each midnight into a local millisecond count,
            // so both values are whole days apart and the division truncates nothing. For example,
            // local midnights three days apart differ by 259,200,000 ms and give 3 even across a
            // spring DST change, where raw UTC millis would be one hour short and truncate to 2.
            val initialLocal = initialDate.timeInMillis +
                initialDate[Calendar.ZONE_OFFSET] + initialDate[Calendar.DST_OFFSET]
            val finalLocal = finalDate.timeInMillis +
                finalDate[Calendar.ZONE_OFFSET] + finalDate[Calendar.DST_OFFSET]
            return (initialLocal - finalLocal) / (24 * 60 * 60 * 1000)
        }

        /**
         * Builds up to three texts for the span between startDate and an end point, each number
         * followed by its plural resource string. Every text is inserted at index 0, so the
         * returned order is the weeks text, then the total-months text, then the years-months-days
         * text, with any empty one left out.
         */
        @JvmStatic
        fun buildDurationTexts(
            context: Context, startDate: Calendar, endDate: Calendar?,
            referToToday: Boolean, includeEndDate: Boolean
        ): ArrayList<String> {
            val result = ArrayList<String>()
            val today = Calendar.getInstance().apply { clearTime(this) }
            var fromLocalDate: LocalDate = startDate.timeInMillis
                .let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
            // With referToToday the end is clamped so it never lies after today: a null or later
            // endDate becomes today. Without it, only a null endDate becomes today and a future
            // end is kept.
            val toCal = if (referToToday) {
                if (endDate == null || endDate.after(today)) today else endDate
            } else {
                endDate ?: today
            }
            val toLocalDate: LocalDate = toCal.timeInMillis
                .let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
            // Counting the end day moves the start one day further from the end on whichever side
            // it lies, so dates one day apart yield two days and equal dates yield one.
            if (includeEndDate) {
                fromLocalDate = if (fromLocalDate.isAfter(toLocalDate)) {
                    fromLocalDate.plusDays(1)
                } else {
                    fromLocalDate.minusDays(1)
                }
            }
            // The period runs from the end to the start, so its parts are negative when the start
            // is earlier; only absolute values are used, which makes the texts the same in either
            // direction.
            val period = Period.between(toLocalDate, fromLocalDate)
            val years = abs(period.years)
            val months = abs(period.months)
            val days = abs(period.days)
            run {
                val textBuilder = StringBuilder()
                if (years >= 1) {
                    textBuilder.append(
                        years
                    ).append(
                        context.resources.getQuantityString(R.plurals.cs_plurals_years, years)
                    )
                }
                if (months > 0) {
                    textBuilder.append(
                        months
                    ).append(
                        context.resources.getQuantityString(R.plurals.cs_plurals_months, months)
                    )
                }
                // Days are added only after a year or month part, so a span shorter than one month
                // produces no text here and is left to the weeks text below.
                if (days > 0 && textBuilder.isNotEmpty()) {
                    textBuilder.append(
                        days
                    ).append(
                        context.resources.getQuantityString(R.plurals.cs_plurals_days, days)
                    )
                }
                if (textBuilder.isNotEmpty()) {
                    val duration = trimTrailingNbsp(textBuilder)
                    result.add(0, duration)
                }
            }

            // The total-months text appears only for spans of a year or more, where it differs
            // from the months part; for example, 1 year, 2 months and 10 days gives 14 months and
            // 10 days.
            if (years >= 1) {
                val textBuilder = StringBuilder()
                val totalMonths: Int = abs(period.toTotalMonths()).toInt()
                if (totalMonths > 0) {
                    textBuilder.append(
                        totalMonths
                    ).append(
                        context.resources.getQuantityString(R.plurals.cs_plurals_months, totalMonths)
                    )
                }
                if (days > 0 && textBuilder.isNotEmpty()) {
                    textBuilder.append(
                        days
                    ).append(
                        context.resources.getQuantityString(R.plurals.cs_plurals_days, days)
                    )
                }
                if (textBuilder.isNotEmpty()) {
                    val duration = trimTrailingNbsp(textBuilder)
                    result.add(0, duration)
                }
            }

            // Weeks and leftover days come from the total day count, not from the period parts.
            // For example, 434 days gives 62 weeks and 0 leftover days, so only the weeks part is
            // written; a span under seven days gets no weeks text, and the whole list comes back
            // empty.
            val totalWeeks: Int = abs(ChronoUnit.WEEKS.between(toLocalDate, fromLocalDate)).toInt()
            val totalDays: Int = abs(ChronoUnit.DAYS.between(toLocalDate, fromLocalDate)).toInt()
            val normalizedDays = totalDays - (totalWeeks * 7)
            run {
                val textBuilder = StringBuilder()
                if (totalWeeks > 0) {
                    textBuilder.append(
                        totalWeeks
                    ).append(
                        context.resources.getQuantityString(R.plurals.cs_plurals_weeks, totalWeeks)
                    )
                }
                if (normalizedDays > 0 && textBuilder.isNotEmpty()) {
                    textBuilder.append(
                        normalizedDays
                    ).append(
                        context.resources.getQuantityString(R.plurals.cs_plurals_days, normalizedDays)
                    )
                }
                if (textBuilder.isNotEmpty()) {
                    val duration = trimTrailingNbsp(textBuilder)
                    result.add(0, duration)
                }
            }
            return result
        }

        /**
         * Formats the calendar by a numeric pattern from 0 to 13 with Android DateFormat, whose
         * month names follow the device locale; a null context or calendar, or any other pattern,
         * returns null. Patterns 2, 8 and 10 switch to or add LunarCalendar text when
         * useChineseCalendar is set, and patterns 1 and 2 append the weekday name from
         * getWeekdayName.
         */
        @kotlin.jvm.JvmStatic
        fun formatDate(
            context: Context?, data: Calendar?,
            pattern: Int, useChineseCalendar: Boolean
        ): String? {
            if (data == null || context == null) {
                return null
            }
            return when (pattern) {
                0 -> DateFormat.format("yyyy-M-d", data.time).toString()
                1 -> {
                    // The prefix is picked from the ERA field: BC dates get the BC string and all
                    // others the AD string.
                    val era = if (data[Calendar.ERA] == GregorianCalendar.BC)
                        context.getString(R.string.cs_toolbar_era_bc) else
                        context.getString(R.string.cs_toolbar_era_ad)
                    val textBuilder = StringBuilder(era)
                    textBuilder.append(DateFormat.format("yyyy-M-d ", data.time).toString())
                    textBuilder.append(getWeekdayName(context, data[Calendar.DAY_OF_WEEK]))
                    textBuilder.toString()
                }
                2 -> {
                    if (useChineseCalendar) {
                        LunarCalendar(data).toString()
                    } else {
                        val textBuilder = StringBuilder()
                        textBuilder.append(DateFormat.format("yyyy-M-d ", data.time).toString())
                        textBuilder.append(getWeekdayName(context, data[Calendar.DAY_OF_WEEK]))
                        textBuilder.toString()
                    }
                }
                3
                -> DateFormat.format("yyyy", data.time)
                    .toString()
                4
                -> DateFormat.format("MM", data.time)
                    .toString()
                5
                -> DateFormat.format("dd", data.time)
                    .toString()
                6
                -> DateFormat.format("yyyy.MM.dd HH:mm", data.time)
                    .toString()
                7
                -> DateFormat.format("yyyy_MM_dd_HH:mm", data.time)
                    .toString()
                8 -> {
                    val textBuilder = StringBuilder()
                    textBuilder.append(DateFormat.format("yyyy.M.d ", data.time).toString())
                    // This pattern reads a separate weekday array from the one getWeekdayName
                    // uses, indexed the same way with Monday at 0.
                    val weekdays = context.resources.getStringArray(R.array.cs_toolbar_weekdays_ymd)
                    textBuilder.append(
                        when (data[Calendar.DAY_OF_WEEK]) {
                            Calendar.MONDAY -> weekdays[0]
                            Calendar.TUESDAY -> weekdays[1]
                            Calendar.WEDNESDAY -> weekdays[2]
                            Calendar.THURSDAY -> weekdays[3]
                            Calendar.FRIDAY -> weekdays[4]
                            Calendar.SATURDAY -> weekdays[5]
                            Calendar.SUNDAY -> weekdays[6]
                            else -> null
                        }
                    )
                    // With the lunar option the lunar text comes first, joined to the Gregorian
                    // text by a slash.
                    if (useChineseCalendar) {
                        val lunarText = LunarCalendar(data).toString()
                        lunarText + " / " + textBuilder.toString()
                    } else {
                        textBuilder.toString()
                    }
                }
                9
                -> DateFormat.format("MMM d", data.time)
                    .toString()
                10 -> {
                    if (useChineseCalendar) {
                        val calendar = LunarCalendar(data)
                        val lunarMonth = calendar.lunarMonthText()
                        val lunarDay = LunarCalendar.lunarDayText(calendar.lunarDate)
                        "$lunarMonth \uFF65 $lunarDay"
                    } else {
                        DateFormat.format("MM\uFF65d", data.time).toString()
                    }
                }
                11
                -> DateFormat.format("MMMM d", data.time)
                    .toString()
                12 -> {
                    DateFormat.format("M月d日", data.time)
                        .toString()
                }
                13 -> {
                    DateFormat.format("yyyy-MM-dd", data.time)
                        .toString()
                }
                else -> null
            }
        }

        /**
         * Maps Calendar's Sunday-first constants onto a Monday-first array, so Calendar.SUNDAY (1)
         * reads index 6 and Calendar.MONDAY (2) reads index 0; any other value returns null. The
         * context is asserted non-null, so a null context throws rather than returning null.
         */
        @JvmStatic
        fun getWeekdayName(context: Context?, calendarDayOfWeek: Int): String? {
            val weekdayNames = context!!.resources.getStringArray(R.array.cs_toolbar_weekdays)
            return when (calendarDayOfWeek) {
                Calendar.MONDAY -> weekdayNames[0]
                Calendar.TUESDAY -> weekdayNames[1]
                Calendar.WEDNESDAY -> weekdayNames[2]
                Calendar.THURSDAY -> weekdayNames[3]
                Calendar.FRIDAY -> weekdayNames[4]
                Calendar.SATURDAY -> weekdayNames[5]
                Calendar.SUNDAY -> weekdayNames[6]
                else -> null
            }
        }

        /**
         * Moves the calendar to the start of its day in place; buildDurationTexts applies it to
         * today so the end-date comparison and conversion use today's midnight.
         */
        @JvmStatic
        fun clearTime(calendar: Calendar) {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
        }
    }
}
