package com.calvotro.daysmatter.cosmi

/**
 * Copies of library internals that stood in DurationFormatter (a measurement flag supplier and
 * kotlinx's coroutine exception hand-off), moved here unchanged.
 * Any mode other than 5 or 6 falls through to the toggle value, including the 0 used by DEFAULT.
 */
public open class DurationFormatterInternals(private val mode: Int) : ValueSupplier2<Any?>, MessageType {
    override fun getValue(): Any? {
        return when (mode) {
            5 -> ParserHolder.instance.get().getResult()
            6 -> SettingProvider.INSTANCE.get().getLongSetting26()
            else -> ToggleSupplier.instance.get().isToggled
        }
    }

    public companion object {
        @JvmField
        public val DEFAULT: DurationFormatterInternals = DurationFormatterInternals(0)

        @JvmStatic
        public fun handleCoroutineException(context: oOO0OO0o, throwable: Throwable) {
            for (handler in ExceptionHandlers.handlers) {
                // A handler that throws does not stop the remaining handlers from running.
                try {
                    handler.handleException(context, throwable)
                } catch (e: Throwable) {
                    val suppressed: Throwable
                    // If the handler rethrew the same throwable, it is reported as is rather than
                    // wrapped.
                    if (throwable !== e) {
                        suppressed = RuntimeException("Exception while trying to handle coroutine exception", e)
                        ConsoleLogger.addSuppressedException(suppressed, throwable)
                    } else {
                        suppressed = throwable
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, suppressed)
                }
            }
            // Any failure while attaching the context is ignored so that the final report below
            // still happens.
            try {
                ConsoleLogger.addSuppressedException(throwable, ContextualException(context))
            } catch (ignored: Throwable) {
                // Ignore
            }
            // The throwable is always reported to the current thread's handler, even after
            // handlers ran.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, throwable)
        }
    }
}
