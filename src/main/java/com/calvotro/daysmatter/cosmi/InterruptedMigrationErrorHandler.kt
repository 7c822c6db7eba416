package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The exception handler of the interrupted-migration check (the twin of MigrationErrorHandler,
 * which serves the failed-migration dialog). The key passed in must be CoroutineExceptionHandler.Key.
 */
class InterruptedMigrationErrorHandler(
    key: CoroutineContext.Key<*>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Logs and reports under the same event key, tagging the migration-interruption check as the
     * source.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        AnalyticsLogger.logError(
            "tryToMigrateToV3_error",
            "handleInterruptedMigrationIfNeeded",
            throwable,
        )

        AnalyticsLogger.logEventWithSentry(
            "tryToMigrateToV3_error",
            "迁移过程出错",
            "message:${throwable.message},source:handleInterruptedMigrationIfNeeded"
        )
    }
}
