/*
 * Static helpers for escaping bytes, packing ints, truncating decimals, building and parsing UTC
 * dates, and detecting instant apps. An instance also supplies a setting chosen by its type. The
 * only state the static methods share is the instant-app cache, which is guarded by the class
 * lock. All the date helpers use the UTC zone from the vendored ISO8601Utils.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class SerializationUtils implements ValueSupplier2 {
    /**
     * Selects the setting that getValue returns: 3 picks one setting, and any other value picks
     * the other.
     */
    public final int type;
    public SerializationUtils(int type) {
        this.type = type;
    }

    /**
     * Escapes a byte string as text. Quotes, backslash and common control bytes get backslash
     * escapes, and other bytes outside 32..126 become three octal digits.
     */
    @NonNull
    public static String escapeBytes(@NonNull ByteString3 value) {
        StringBuilder sb = new StringBuilder(value.size());
        for (int index = 0; index < value.size(); index++) {
            byte b = value.byteAt(index);
            switch (b) {
                case 39:
                    sb.append('\\');
                    sb.append('\'');
                    break;
                case 34:
                    sb.append('\\');
                    sb.append('\"');
                    break;
                case 92:
                    sb.append("\\\\");
                    break;
                case 7:
                    sb.append("\\a");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case 11:
                    sb.append("\\v");
                    break;
                default:
                    // Bytes are signed, so values 128 to 255 arrive negative and take this branch.
                    // For example, 27 becomes \033 and -1 becomes \377.
                    if ((b < 32) || (b > 126)) {
                        sb.append('\\');
                        sb.append((char) (((b >>> 6) & 3) + 48));
                        sb.append((char) (((b >>> 3) & 7) + 48));
                        sb.append((char) ((b & 7) + 48));
                    } else {
                        sb.append((char) b);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Packs big-endian, with the top byte at index 0, so 0x01020304 yields {1, 2, 3, 4}.
     */
    @NonNull
    public static byte[] intToBytes(int x) {
        byte[] b = new byte[4];
        // The byte cast keeps the low eight bits even when % returns a negative remainder, so -1
        // still yields 0xFF in every slot.
        b[3] = (byte) (x % 256);
        b[2] = (byte) ((x >> 8) % 256);
        b[1] = (byte) ((x >> 16) % 256);
        b[0] = (byte) ((x >> 24) % 256);
        return b;
    }

    /**
     * BigDecimal.valueOf works from the double's decimal string, and rounding DOWN truncates
     * toward zero, so 1.23456789 becomes 1.234567.
     */
    @NonNull
    public static BigDecimal toScaledBigDecimal(@NonNull Double value) {
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.DOWN);
    }

    @NonNull
    public static Date currentDate() {
        return Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.TIMEZONE_UTC).getTime();
    }

    @NonNull
    public static Date dateFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.TIMEZONE_UTC);
        calendar.setTimeInMillis(millis);
        return calendar.getTime();
    }

    /**
     * Reads the text as seconds with a fraction, truncated to milliseconds, so "12.3456" gives
     * 12345 ms after the epoch.
     */
    @NonNull
    public static Date dateFromMillisString(@NonNull String timestamp) throws IllegalArgumentException {
        try {
            return dateFromMillis(new BigDecimal(timestamp).setScale(3, RoundingMode.DOWN)
                    .movePointRight(3).longValue());
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException(Core2.concatTwoStrings("timestamp is not millis format ", timestamp));
        }
    }

    @NonNull
    public static Date dateFromIsoString(@NonNull String timestamp) throws IllegalArgumentException {
        try {
            // Parsing starts at position 0, and any parse failure becomes an
            // IllegalArgumentException.
            return io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.parse(timestamp, new ParsePosition(0));
        } catch (ParseException e) {
            throw new IllegalArgumentException(Core2.concatTwoStrings("timestamp is not ISO format ", timestamp));
        }
    }

    /**
     * Writes yyyy-MM-ddTHH:mm:ss.SSS followed by a zone suffix, with each field zero-padded to the
     * length of its pattern.
     */
    @NonNull
    public static String formatIso8601(@NonNull Date date) {
        final TimeZone tz = io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.TIMEZONE_UTC;
        final Calendar calendar = new GregorianCalendar(tz, Locale.US);
        calendar.setTime(date);
        final boolean tzHasNoOffset = tz.getRawOffset() == 0;
        // Reserves 23 characters for the date-time part, plus 1 for Z or 6 for an offset such as
        // +05:30.
        final StringBuilder sb = new StringBuilder(23 + (tzHasNoOffset ? 1 : 6));
        io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, calendar.get(Calendar.YEAR), "yyyy".length());
        sb.append('-');
        io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, calendar.get(Calendar.MONTH) + 1, "MM".length());
        sb.append('-');
        io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, calendar.get(Calendar.DAY_OF_MONTH), "dd".length());
        sb.append('T');
        io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, calendar.get(Calendar.HOUR_OF_DAY), "HH".length());
        sb.append(':');
        io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, calendar.get(Calendar.MINUTE), "mm".length());
        sb.append(':');
        io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, calendar.get(Calendar.SECOND), "ss".length());
        sb.append('.');
        io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, calendar.get(Calendar.MILLISECOND), "SSS".length());

        int offset = tz.getOffset(calendar.getTimeInMillis());
        if (offset != 0) {
            // An offset of -19800000 ms gives -330 minutes, so hours 5, minutes 30 and the suffix
            // -05:30. With UTC the offset is 0 and Z is written instead.
            int offsetMinutes = offset / 60000;
            int minutes = Math.abs(offsetMinutes % 60);
            int hours = Math.abs((offsetMinutes / 60));

            sb.append(offset >= 0 ? '+' : '-');
            io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, hours, "hh".length());
            sb.append(':');
            io.sentry.vendor.gson.internal.bind.util.ISO8601Utils.padInt(sb, minutes, "mm".length());
        } else {
            sb.append('Z');
        }
        return sb.toString();
    }

    public static Boolean instantAppCache;
    public static Context appContext;

    /**
     * Caches the answer per application context, and a different application context instance
     * forces a fresh check. The method is synchronized, so the two static fields are always read
     * and written together.
     */
    public static synchronized boolean isInstantApp2(@NonNull Context context) {
        final Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }


        // Cleared before the check, so if the check throws, no cached answer remains for the old
        // context.
        instantAppCache = null;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Before Android O there is no PackageManager query, so the answer is whether the
                // instant-apps runtime class can be loaded.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = true;
            } catch (ClassNotFoundException e) {
                instantAppCache = false;
            }
        }
        appContext = applicationContext;

        return instantAppCache;
    }

    @Override
    public Object getValue() {
        switch (type){
            case 3:{
                // Type 3 returns one long setting; any other type returns a different setting,
                // narrowed to int.
                return ExecutorHolder.INSTANCE.get().getLongSetting6();
            }default:{
                return (int) ExecutorHolder.INSTANCE.get().getLongSetting18();
            }
        }
    }
}
