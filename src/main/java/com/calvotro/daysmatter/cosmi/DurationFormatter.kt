/*
 * Formats signed millisecond durations as compact unit strings in a shared char buffer guarded by
 * LOCK, next to stateless helpers for view lookup, list accumulation and array lookup.
 * printDuration takes LOCK, formatDuration splits the value into days through milliseconds and
 * calls appendUnit for each unit, and the filled prefix of buffer is then printed. That buffer is
 * the only mutable state shared between calls.
 */
package com.calvotro.daysmatter.cosmi

import java.io.PrintWriter

/** Helpers of the app: a recursive view lookup and small formatting utilities. */
public open class DurationFormatter {
    public companion object {

        private val LOCK = Any()
        /**
         * Every formatDuration call reuses this buffer, so its contents hold only while LOCK is
         * held.
         */
        private var buffer: CharArray = CharArray(24)

        /**
         * Returns the first match in child order; a null or non-ViewGroup root yields null.
         */
        @JvmStatic
        public fun findViewByIdRecursive(id: Int, root: android.view.View?): android.view.View? {
            // Searches the subtree of each direct child; the root itself is not checked
            if (root !is android.view.ViewGroup) return null
            var index = 0
            val count = root.childCount
            while (index < count) {
                val child = root.getChildAt(index)
                val found = child.findViewById<android.view.View>(id)
                if (found != null) {
                    return found
                }
                index++
            }
            return null
        }

        @JvmStatic
        public fun printDuration(duration: Long, out: PrintWriter) {
            synchronized(LOCK) {
                val len = formatDuration(duration)
                out.print(String(buffer, 0, len))
            }
        }

        /**
         * Returns the number of chars written to buffer; for example 90061001 yields +1d1h1m1s1ms
         * with count 12.
         */
        @JvmStatic
        public fun formatDuration(delta: Long): Int {
            // Writes into the shared buffer; printDuration holds LOCK while calling this
            if (buffer.size < 0) {
                buffer = CharArray(0)
            }
            val buf = buffer

            var count = 0
            var magnitude = delta
            if (magnitude == 0L) {
                buf[count++] = '0'
                return count
            }

            val sign = if (magnitude > 0) {
                '+'
            } else {
                magnitude = -magnitude
                '-'
            }

            val millis = (magnitude % 1000).toInt()
            val secs = kotlin.math.floor((magnitude / 1000).toDouble()).toInt()

            var days = 0
            var hours = 0
            var minutes = 0
            var seconds = secs

            if (seconds > 86400) {
                days = seconds / 86400
                seconds -= days * 86400
            }
            if (seconds > 3600) {
                hours = seconds / 3600
                seconds -= hours * 3600
            }
            if (seconds > 60) {
                minutes = seconds / 60
                seconds -= minutes * 60
            }

            buf[count++] = sign
            // Zero units before the first non-zero one are skipped, and once count passes 1 each
            // later unit is written even when zero, so -1500 yields -1s500ms.
            count = appendUnit(buf, days, 'd', count, false, 0)
            count = appendUnit(buf, hours, 'h', count, count != 1, 0)
            count = appendUnit(buf, minutes, 'm', count, count != 1, 0)
            count = appendUnit(buf, seconds, 's', count, count != 1, 0)
            // Milliseconds are always written, and the s below turns their m into ms.
            count = appendUnit(buf, millis, 'm', count, true, 0)
            buf[count++] = 's'

            return count
        }

        // Writes the digits of value followed by the unit char; returns the new write position
        @JvmStatic
        public fun appendUnit(buf: CharArray, value: Int, unit: Char, count: Int, leadingDigits: Boolean, flags: Int): Int {
            var cursor = count
            var remaining = value
            if (leadingDigits || remaining > 0) {
                // formatDuration passes flags 0, so a forced unit gets no zero padding.
                if ((leadingDigits && flags >= 3) || remaining > 99) {
                    val hundreds = remaining / 100
                    buf[cursor++] = ('0' + hundreds)
                    remaining -= hundreds * 100
                }
                // After a hundreds digit is written, cursor != count forces the tens digit, which
                // keeps 105 from becoming 15.
                if ((leadingDigits && flags >= 2) || remaining > 9 || cursor != count) {
                    val tens = remaining / 10
                    buf[cursor++] = ('0' + tens)
                    remaining -= tens * 10
                }
                buf[cursor++] = ('0' + remaining)
                buf[cursor++] = unit
            }
            return cursor
        }

        /**
         * A null current returns item alone, an ArrayList gets item appended in place, and any
         * other value becomes a two-element list; callers must keep the returned value.
         */
        @JvmStatic
        public fun addToList(current: Any?, item: Any?): Any? {
            val newVal = item
            return when {
                current == null -> newVal
                current is ArrayList<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (current as ArrayList<Any?>).add(newVal)
                    current
                }
                else -> {
                    val list = ArrayList<Any?>(4)
                    list.add(current)
                    list.add(newVal)
                    list
                }
            }
        }

        /**
         * Scans up to the shorter array's length; the first equal key wins, and a null query never
         * matches.
         */
        @JvmStatic
        public fun findMappedString(query: String?, keys: Array<String>, values: Array<String>): String? {
            val limit = minOf(keys.size, values.size)
            for (i in 0 until limit) {
                if (query == keys[i]) return values[i]
            }
            return null
        }

    }
}

