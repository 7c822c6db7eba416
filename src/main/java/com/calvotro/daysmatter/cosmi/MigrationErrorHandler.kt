/*
 * Catches any uncaught throwable in the coroutine it is installed in and reports it twice, once as
 * an error log and once as a Sentry event, both tagged with a fixed source name.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MigrationErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // The message is read directly from the throwable, so a throwable with no message is
        // reported with the literal text null.
        AnalyticsLogger.logError("tryToMigrateToV3_error", "showFailedMigrationDialogIfNeeded", throwable)
        AnalyticsLogger.logEventWithSentry(
            "tryToMigrateToV3_error",
            "迁移过程出错",
            "message:" + throwable.message + ",source:" + "showFailedMigrationDialogIfNeeded"
        )
    }
}
