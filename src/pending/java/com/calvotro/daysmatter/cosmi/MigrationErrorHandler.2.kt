package com.calvotro.daysmatter.cosmi

class MigrationErrorHandler(
    key: CoroutineScopeFactory.Key,
) : ContextElement(key), ExceptionHandler {

    /**
     * Logs and reports under the same event key, tagging the migration-interruption check as the
     * source.
     */
    override fun handleException(context: CoroutineScopeFactory, throwable: Throwable) {
        AnalyticsLogger.logError(
            "tryToMigrateToV3_error",
            "handleInterruptedMigrationIfNeeded",
            throwable,
        )

        AnalyticsLogger.reportErrorWithParams(
            "tryToMigrateToV3_error",
            "迁移过程出错",
            "message:${throwable.message},source:handleInterruptedMigrationIfNeeded"
        )
    }
}
