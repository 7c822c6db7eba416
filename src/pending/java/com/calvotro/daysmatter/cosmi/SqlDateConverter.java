/*
 * Deserializes JSON values into java.sql.Date or java.sql.Timestamp, chosen by the timestamp flag
 * of the two shared instances DATE and TIMESTAMP. Both paths map null and empty strings to null
 * and take epoch milliseconds from Date and Number values. Strings are parsed first through
 * CharSource, then through the parser's DateFormat, and finally read as a long. Any other value
 * type raises JsonParseException2.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public final class SqlDateConverter extends ObjectDeserializer {
    public static final SqlDateConverter DATE;
    public static final SqlDateConverter TIMESTAMP;
    public boolean timestamp = false;

    static {
        SqlDateConverter date = new SqlDateConverter();
        date.timestamp = false;
        DATE = date;
        SqlDateConverter timestampConverter = new SqlDateConverter();
        timestampConverter.timestamp = true;
        TIMESTAMP = timestampConverter;
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

    @Override
    public Object deserialize(DefaultJsonParser parser, Type type, Object value) {
        if (timestamp) {
            if (value == null) {
                return null;
            }
            // java.sql.Date and Timestamp are java.util.Date subclasses, so they are also
            // converted here by their millisecond value.
            if (value instanceof java.util.Date) {
                return new Timestamp(((Date) value).getTime());
            }
            // BigDecimal is tested before the general Number case because it is itself a Number,
            // and it goes through NumberUtils.bigDecimalToLong instead of longValue.
            if (value instanceof BigDecimal) {
                return new Timestamp(NumberUtils.bigDecimalToLong((BigDecimal) value));
            }
            if (value instanceof Number) {
                return new Timestamp(((Number) value).longValue());
            }
            if (value instanceof String) {
                String str = (String) value;
                if (str.length() == 0) {
                    return null;
                }
                CharSource charSource = new CharSource(str);
                try {
                    // Fast path for JDBC-style text: length over 19, with '-' at indexes 4 and 7,
                    // a space at 10, ':' at 13 and 16, and '.' at 19 so that fractional seconds
                    // follow. Timestamp.valueOf then parses it directly.
                    if (str.length() > 19 && str.charAt(4) == '-' && str.charAt(7) == '-' && str.charAt(10) == ' '
                            && str.charAt(13) == ':' && str.charAt(16) == ':' && str.charAt(19) == '.') {
                        String pattern = parser.dateFormatPattern;
                        // Identity check: only when the parser still uses the default pattern instance
                        if (pattern.length() != str.length() && pattern == ParserConstants.DEFAULT_DATE_FORMAT) {
                            return Timestamp.valueOf(str);
                        }
                    }
                    if (charSource.parseCalendar(false)) {
                        return new Timestamp(charSource.calendar.getTimeInMillis());
                    }
                    // Reached when the fast path did not apply, or the parser pattern is not the
                    // default instance, and CharSource could not parse the text.
                    DateFormat format = parser.getDateFormat();
                    try {
                        return new Timestamp(format.parse(str).getTime());
                    } catch (ParseException e) {
                        // Text the DateFormat rejects is read as epoch milliseconds; non-numeric
                        // text makes Long.parseLong throw NumberFormatException.
                        return new Timestamp(Long.parseLong(str));
                    }
                } finally {
                    // The CharSource is closed on every exit from the try, including the early
                    // returns and thrown exceptions.
                    charSource.close();
                }
            }
            throw new JsonParseException2("parse error", 0);
        }
        if (value == null) {
            return null;
        }
        if (value instanceof java.util.Date) {
            return new java.sql.Date(((Date) value).getTime());
        }
        if (value instanceof BigDecimal) {
            return new java.sql.Date(NumberUtils.bigDecimalToLong((BigDecimal) value));
        }
        if (value instanceof Number) {
            return new java.sql.Date(((Number) value).longValue());
        }
        if (value instanceof String) {
            String str3 = (String) value;
            if (str3.length() == 0) {
                return null;
            }
            CharSource charSource2 = new CharSource(str3);
            try {
                if (charSource2.parseCalendar(true)) {
                    return new java.sql.Date(charSource2.calendar.getTimeInMillis());
                }
                DateFormat format = parser.getDateFormat();
                try {
                    return new java.sql.Date(format.parse(str3).getTime());
                } catch (ParseException e) {
                    return new java.sql.Date(Long.parseLong(str3));
                }
            } finally {
                charSource2.close();
            }
        }
        throw new JsonParseException2(PackageInfoProvider2.concatWithObject(value, "parse error : "), 0);
    }
}
