/*
 * Prints Sentry log calls to standard output with every level enabled, formatting each message
 * with String.format and prefixing the level. It also supplies a flag value chosen by variant, and
 * its companion holds standalone static helpers for argument checks, array copying, suppressed
 * exceptions, key=value parsing and stack trace text.
 */
package com.calvotro.daysmatter.cosmi

import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import java.util.regex.Pattern

/**
 * Default Logger implementation that logs to System out.
 */
class ConsoleLogger(
    // Selects which flag value getValue() returns.
    @JvmField val variant: Int
) : ILogger, FlagValueSupplier {
    override fun log(level: SentryLevel?, message: String?, vararg args: Any?) {
        // The message is a format string, so a null message throws; with level INFO, "%d items"
        // and 3 prints "INFO: 3 items".
        println("$level: ${String.format(message!!, *args)}")
    }

    override fun log(level: SentryLevel?, throwable: Throwable?, message: String?, vararg args: Any?) {
        if (throwable == null) {
            log(level, message, *args)
        } else {
            val text = String.format(message!!, *args)
            println("$level: $text \n ${throwable.toString()}\n${throwable.stackTraceToString()}")
        }
    }

    override fun isEnabled(level: SentryLevel?): Boolean {
        return true
    }

    override fun log(level: SentryLevel?, message: String?, throwable: Throwable?) {
        if (throwable == null) {
            // This resolves to the vararg overload with no arguments, so the message still goes
            // through String.format.
            log(level, message)
        } else {
            // The throwable's text is the only format argument: "failed: %s" becomes "failed:
            // java.io.IOException: x".
            val text = String.format(message!!, throwable.toString())
            println("$level: $text\n${throwable.stackTraceToString()}")
        }
    }

    override fun getValue(): Any {
        // Variant 6 reads the core flag; any other variant reads the limit flag.
        return when (variant) {
            6 -> CoreFlagHolder.supplier.get().flagValue()
            else -> LimitFlagHolder.supplier.get().flagValue()
        }
    }

    companion object {
        @JvmField
        val CONDITION_FALSE = MarkerSymbol(1, "CONDITION_FALSE")

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // Returns a list view backed by the array.
        @JvmStatic
        fun asListView(array: Array<out Any?>): List<Any?> {
            return array.asList()
        }

        @JvmStatic
        fun addSuppressedTo(throwable: Throwable, exception: Throwable) {
            // Pairs that are the same object are ignored, so a throwable is never suppressed into
            // itself.
            if (throwable !== exception) {
                PlatformSupport.instance.addSuppressed(throwable, exception)
            }
        }

        // Returns the part after the first '=' without quotes, or null if there is none.
        @JvmStatic
        fun valueAfterEquals(text: String): String? {
            // Pattern.split drops trailing empty strings and only parts[1] is kept:
            // charset="utf-8" gives utf-8, a=b=c gives b, and a= gives null.
            val parts = Pattern.compile("=").split(text)
            val value: String?
            if (parts.size > 1) {
                var part = parts[1]
                // Every double quote is removed, including ones inside the value.
                if (part.contains("\"")) {
                    part = part.replace("\"", "")
                }
                value = part
            } else {
                value = null
            }
            return value
        }

        @JvmStatic
        fun checkArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun ensureNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun copyBytesInto(
            destinationOffset: Int,
            startIndex: Int,
            endIndex: Int,
            source: ByteArray,
            destination: ByteArray
        ) {
            // The copied length is endIndex - startIndex, so start 2 and end 5 copy three bytes; a
            // negative length or an out-of-range index makes arraycopy throw.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyElementsInto(
            destinationOffset: Int,
            startIndex: Int,
            endIndex: Int,
            source: Array<Any?>,
            destination: Array<Any?>
        ) {
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun fillWithNull(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // fromIndex is inclusive and toIndex exclusive; Arrays.fill throws if fromIndex
            // exceeds toIndex or either lies outside the array.
            Arrays.fill(array, fromIndex, toIndex, null)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex may equal size because it is an exclusive bound.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun stackTraceString(throwable: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            // Flushing pushes any buffered text into the StringWriter before it is read.
            printWriter.flush()
            return writer.toString()
        }
    }
}
