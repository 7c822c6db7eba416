/*
 * Groups unrelated helpers. As a ValueSupplier2 it returns one of two settings, chosen by kind.
 * The static methods wrap socket streams in TimeoutSink and TimeoutSource objects, prune cache
 * keys by prefix, recognise getsockname assertion errors, run a two-argument block to a value or a
 * suspension, and read bounded numeric system properties. getIntProperty delegates to
 * getLongProperty, which parses the text by hand and throws IllegalStateException for unparsable
 * or out-of-range values.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public final class SocketStreams implements ValueSupplier2 {
    public final int kind;

    public SocketStreams(int kind) {

        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        // For kind 5, setting30 is narrowed to int, so the caller gets an Integer; every other
        // kind returns setting34 boxed as a Long.
        switch (this.kind) {
            case 5:
                return (int) ((MeasurementSettings) SettingsProvider.INSTANCE.get()).getLongSetting30();
            default:
                return ((MeasurementSettings) SettingsProvider.INSTANCE.get()).getLongSetting34();
        }
    }

    public static final boolean isSocketNameFailure(AssertionError assertionError) {
        Logger logger = Logs.logger;
        // Returns true only when the error has a cause and a non-null message containing
        // "getsockname failed".
        if (assertionError.getCause() == null) {
            return false;
        }
        String message = assertionError.getMessage();
        return message == null ? false : TextMatcher.contains(message, "getsockname failed");
    }

    public static final void requireNotNull(Object obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(name.concat(" can not be null"));
        }
    }

    public static final void removeKeysWithPrefix(String prefix, BitmapCache bitmapCache) {
        // Keys are gathered first and removed in a second loop, so the cache is not changed while
        // keys() is being iterated.
        ArrayList arrayList = new ArrayList();
        for (String key : bitmapCache.keys()) {
            if (key.startsWith(prefix)) {
                arrayList.add(key);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            bitmapCache.remove((String) it.next());
        }
    }

    public static final TimeoutSink socketSink(Socket socket) throws IOException {
        Logger logger = Logs.logger;
        // A single SocketHandle is shared by the TimeoutSink and the SocketOutputSink it wraps;
        // socketSource pairs its wrappers the same way on the input side.
        SocketHandle socketHandle = new SocketHandle(socket);
        OutputStream outputStream = socket.getOutputStream();
        RuntimeChecks.checkExpressionNotNull(outputStream, "getOutputStream()");
        return new TimeoutSink(socketHandle, new SocketOutputSink(outputStream, socketHandle));
    }

    public static final Object runSuspending(ScopedJob scope, ScopedJob receiver, TwoArgFunction block) {
        try {
            Object invoke;
            try {
                CastChecker.checkFunctionType(2, block);
                // Any throwable from the block is captured as a Wrapper, so it goes through
                // tryComplete like an ordinary result.
                invoke = block.invoke(receiver, scope);
            } catch (Throwable th) {
                invoke = new Wrapper(th, false);
            }
            Object obj = CoroutineStates.COROUTINE_SUSPENDED;
            Object obj2;
            // A suspended block, or a scope that reports PENDING, returns the suspension marker
            // instead of a value.
            if (invoke == obj || (obj2 = scope.tryComplete(invoke)) == Base64Codec.PENDING) {
                return obj;
            }
            if (!(obj2 instanceof Wrapper)) {
                return Base64Codec.unbox(obj2);
            }
            throw ((Wrapper) obj2).cause;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final TimeoutSource socketSource(Socket socket) throws IOException {
        Logger logger = Logs.logger;
        SocketHandle socketHandle = new SocketHandle(socket);
        InputStream inputStream = socket.getInputStream();
        RuntimeChecks.checkExpressionNotNull(inputStream, "getInputStream()");
        return new TimeoutSource(socketHandle, new SocketInputSource(inputStream, socketHandle));
    }

    public static final long getLongProperty(long defaultValue, long minValue, long maxValue, String propertyName) {
        String propertyValue;
        int i = Props.value;

        try {
            // This may fail if running with a configured security manager
            propertyValue = System.getProperty(propertyName);
        } catch (SecurityException unused) {
            propertyValue = null;
        }

        // An absent property, or one blocked by a SecurityException, returns defaultValue without
        // the range check.
        if (propertyValue == null)
            return defaultValue;

        StringsJVM.checkRadix(10);

        // Parses a decimal long, accumulating negatively so Long.MIN_VALUE fits
        Long parsed = null;
        int length = propertyValue.length();
        if (length != 0) {
            int index = 0;
            char first = propertyValue.charAt(0);
            // Digits are accumulated as negative numbers against limit, which is -Long.MAX_VALUE
            // for unsigned or '+' input and Long.MIN_VALUE after a minus sign, so both extremes
            // fit. For example, "-42" skips the sign and result goes 0, -4, -42, which is kept as
            // is; "42" also ends at -42 and is negated to 42.
            long limit = -9223372036854775807L;
            boolean negative = false;
            boolean valid = true;
            // When the first character compares below '0', it must be '+' or '-' followed by at
            // least one more character; anything else, including a lone sign, leaves parsed null.
            if (RuntimeChecks.compare(first, 48) < 0) {
                if (length == 1) {
                    valid = false;
                } else if (first == '+') {
                    index = 1;
                } else if (first == '-') {
                    limit = Long.MIN_VALUE;
                    index = 1;
                    negative = true;
                } else {
                    valid = false;
                }
            }
            if (valid) {
                long result = 0L;
                long limitBeforeMultiply = -256204778801521550L;
                while (true) {
                    if (index >= length) {
                        parsed = negative ? result : -result;
                        break;
                    }
                    int digit = Character.digit((int) propertyValue.charAt(index), 10);
                    // A non-digit stops the loop with parsed still null, so "12a" is rejected
                    // rather than partly parsed.
                    if (digit < 0) {
                        break;
                    }
                    // The starting threshold acts as a marker. The first time result falls below
                    // it, the threshold becomes limit / 10, and falling below that too means the
                    // next multiply would overflow.
                    if (result < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (result < limitBeforeMultiply) {
                            break;
                        }
                    }
                    long multiplied = result * 10;
                    // Stops when subtracting digit from result * 10 would go past limit.
                    if (multiplied < limit + digit) {
                        break;
                    }
                    result = multiplied - digit;
                    index++;
                }
            }
        }

        if (parsed == null)
            throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + propertyValue + '\'').toString());

        long longValue = parsed.longValue();
        if (minValue > longValue || longValue > maxValue) {
            throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + '\'').toString());
        }
        return longValue;
    }

    public static int getIntProperty(String property, int defaultValue, int minValue, int maxValue, int options) {
        // Option bit 4 forces a minimum of 1 and bit 8 raises the maximum to Integer.MAX_VALUE,
        // overriding the bounds passed in.
        if ((options & 4) != 0) {
            minValue = 1;
        }

        if ((options & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }

        long longProperty = getLongProperty(defaultValue, minValue, maxValue, property);
        // The range check keeps the value inside int bounds and defaultValue is already an int, so
        // the cast does not truncate.
        return (int) longProperty;
    }

    /**
     * Type erasure makes the cast to T a no-op, so the original throwable is thrown unchanged
     * while callers declare no checked exception.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
