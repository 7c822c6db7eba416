/*
 * UTC date helpers for a date picker. Instants are reduced to their UTC calendar day, formats are
 * built in UTC, and "today" comes from an optional override in sConstraintsRef. getUtcDateMillis
 * and getUtcDate both rely on createUtcCalendar, which either copies an instant or starts from a
 * cleared calendar.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.Resources;

import java.util.DesugarTimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public final class DateUtils {
    /**
     * Holds the DateSelection override read by getTodayCalendar; while it is null,
     * DateSelection.DEFAULT applies.
     */
    public static final AtomicReference<DateSelection> sConstraintsRef = new AtomicReference<>();

    public static long getUtcDateMillis(final long timeInMillis) {
        final Calendar utcCalendar = createUtcCalendar(null);
        utcCalendar.setTimeInMillis(timeInMillis);
        // Drops the UTC time of day: 90000000 ms (25 hours) becomes 86400000 ms.
        return getUtcDate(utcCalendar).getTimeInMillis();
    }

    // Walks from i in steps of step until a char from s2 is found, skipping quoted sections.
    public static int findNextUnquotedChar(final int step, final int i, final String s, final String s2) {
        // Example with s "d'de'.M", s2 "." and step 1 from 0: the quote at 1 jumps the scan to the
        // closing quote at 4, then index 5 holds '.' and is returned. When nothing matches, the
        // result lies outside s.
        int index = i;
        do {
            if (index < 0 || index >= s.length()) {
                break;
            }
            if (s2.indexOf(s.charAt(index)) != -1) {
                break;
            }
            if (s.charAt(index) == '\'') {
                do {
                    index += step;
                    if (index < 0 || index >= s.length()) {
                        break;
                    }
                }
                while (s.charAt(index) != '\'');
            }
        } while ((index += step) != -1);
        return index;
    }

    public static Calendar getUtcDate(final Calendar calendar) {
        final Calendar utcCalendar = createUtcCalendar(calendar);
        final Calendar utcCalendar2 = createUtcCalendar(null);
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. On a cleared calendar the time
        // fields stay zero, so the result is that day's UTC midnight.
        utcCalendar2.set(utcCalendar.get(1), utcCalendar.get(2), utcCalendar.get(5));
        return utcCalendar2;
    }

    public static DateFormat getUtcDateFormat(final int n, final Locale locale) {
        final DateFormat dateInstance = DateFormat.getDateInstance(n, locale);
        dateInstance.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        return dateInstance;
    }

    public static String getTextInputPattern(final Resources resources, SimpleDateFormat simpleDateFormat) {
        // Reads the format's pattern and the picker's localized year, month and day abbreviations,
        // which the replace chain below brings into the returned hint.
        final String pattern = simpleDateFormat.toPattern();
        final String string = resources.getString(com.google.android.material.R.string.mtrl_picker_text_input_year_abbr);
        final String string2 = resources.getString(com.google.android.material.R.string.mtrl_picker_text_input_month_abbr);
        final String string3 = resources.getString(com.google.android.material.R.string.mtrl_picker_text_input_day_abbr);
        String inputPattern = pattern;
        if (pattern.replaceAll("", "").length() == 1) {
            inputPattern = pattern.replace("", "yyyy");
        }
        return inputPattern.replace("", string3).replace("", string2).replace("", string);
    }

    public static SimpleDateFormat getDefaultInputFormat() {
        // Style 3 is DateFormat.SHORT; the cast throws ClassCastException if the locale's
        // formatter is not a SimpleDateFormat.
        final String pattern = ((SimpleDateFormat)DateFormat.getDateInstance(3, Locale.getDefault())).toPattern();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern.replaceAll("", ""), Locale.getDefault());
        simpleDateFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        // Non-lenient parsing rejects out-of-range input such as month 13 instead of rolling it
        // over.
        simpleDateFormat.setLenient(false);
        return simpleDateFormat;
    }

    public static Calendar getTodayCalendar() {
        DateSelection selection;
        if ((selection = sConstraintsRef.get()) == null) {
            selection = DateSelection.DEFAULT;
        }
        // A null zone or time in the selection falls back to the default zone or the current time.
        TimeZone timeZone = selection.timeZone;
        Calendar instance;
        if (timeZone == null) {
            instance = Calendar.getInstance();
        }
        else {
            instance = Calendar.getInstance(timeZone);
        }
        final Long timeMillis = selection.timeMillis;
        if (timeMillis != null) {
            instance.setTimeInMillis(timeMillis);
        }
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; they are zeroed before
        // the zone is switched to UTC.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        instance.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        return instance;
    }

    public static Calendar createUtcCalendar(final Calendar calendar) {
        final Calendar instance = Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC"));
        // A null argument gives a cleared calendar, which reads as the epoch; otherwise the same
        // instant is copied.
        if (calendar == null) {
            instance.clear();
        }
        else {
            instance.setTimeInMillis(calendar.getTimeInMillis());
        }
        return instance;
    }
}
