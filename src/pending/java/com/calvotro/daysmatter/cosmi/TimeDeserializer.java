/*
 * Decodes a JSON value into a java.sql.Time. When the lexer is on token 16, it expects a fixed
 * sequence of tokens and reads the number in it as milliseconds. Otherwise it parses the value
 * generically and converts a null result, a Time, a number or a string, and anything else raises a
 * parse error. Strings are tried first as a date through DateScanner, then as an all-digit
 * millisecond count, then as Time.valueOf text.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Time;

public final class TimeDeserializer implements ObjectDecoder {
    public static final TimeDeserializer instance = new TimeDeserializer();

    @Override
    public final <T> T deserialize(DefaultJsonParser defaultJsonParser, Type type, Object obj) {
        long timeInMillis;
        JsonLexer jsonLexer = defaultJsonParser.lexer;
        // Each step must find the expected token code, or a syntax error is thrown; the long read
        // at token 2 becomes the Time's millisecond value.
        if (jsonLexer.token() == 16) {
            jsonLexer.nextToken(4);
            if (jsonLexer.token() == 4) {
                jsonLexer.nextTokenWithColon();
                if (jsonLexer.token() == 2) {
                    long millis = jsonLexer.longValue();
                    jsonLexer.nextToken(13);
                    if (jsonLexer.token() == 13) {
                        // Advancing once more leaves the lexer past all the consumed tokens before
                        // the Time is returned.
                        jsonLexer.nextToken(16);
                        return (T) new Time(millis);
                    }
                    throw new JsonParseException2("syntax error", 0);
                }
                throw new JsonParseException2("syntax error", 0);
            }
            throw new JsonParseException2("syntax error", 0);
        }
        Object value = defaultJsonParser.parse(null);
        // A null parse result decodes to null.
        if (value == null) {
            return null;
        }
        if (value instanceof Time) {
            return (T) ((Time) value);
        }
        if (value instanceof BigDecimal) {
            return (T) new Time(NumberUtils.toLong((BigDecimal) value));
        }
        // BigDecimal goes through NumberUtils.toLong, while other Numbers use longValue, so a
        // Double of 1500.9 becomes 1500 ms.
        if (value instanceof Number) {
            return (T) new Time(((Number) value).longValue());
        }
        if (value instanceof String) {
            String str2 = (String) value;
            // An empty string decodes to null.
            if (str2.length() == 0) {
                return null;
            }
            DateScanner dateScanner = new DateScanner(str2);
            if (!dateScanner.scanDate(true)) {
                int i = 0;
                // If the scanner fails, a string of only digits is read as milliseconds, e.g.
                // "3600000" gives Time(3600000); the first non-digit character sends the whole
                // string to Time.valueOf, which expects hh:mm:ss.
                while (i < str2.length()) {
                    char charAt = str2.charAt(i);
                    if (charAt < '0' || charAt > '9') {
                        // The scanner is closed before returning, both here and on the numeric
                        // path.
                        dateScanner.close();
                        return (T) Time.valueOf(str2);
                    }
                    i++;
                }
                // A digit string too large for a long makes Long.parseLong throw
                // NumberFormatException.
                timeInMillis = Long.parseLong(str2);
            } else {
                timeInMillis = dateScanner.calendar.getTimeInMillis();
            }
            dateScanner.close();
            return (T) new Time(timeInMillis);
        }
        throw new JsonParseException2("parse error", 0);
    }

    @Override
    public final int getVersion() {
        return 2;
    }
}
