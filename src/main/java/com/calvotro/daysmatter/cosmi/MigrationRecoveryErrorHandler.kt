/*
 * Handles any exception that escapes a V3 migration coroutine: it logs the failure, sends two
 * analytics reports and then starts the recovery flow on the main thread, using the recovery
 * manager and activity the handler was built with.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Registered under the CoroutineExceptionHandler key, so a coroutine context that includes this
 * element routes its uncaught exceptions here.
 */
class MigrationRecoveryErrorHandler(
	val recovery: MigrationRecoveryManager,
	val activity: Activity
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// Logcat output depends on JobLogger.enabled, but both analytics reports are always sent.
		if (JobLogger.enabled) {
			Log.e("V3MigrationRecovery", "handleMigrationError", exception)
		}
		AnalyticsLogger.logError("tryToMigrateToV3_error", "handleMigrationError", exception)
		AnalyticsLogger.logEventWithSentry("tryToMigrateToV3_error", "迁移过程出错", "message:${exception.message},source:handleMigrationError")

		// 捕获到错误进行恢复, 切回: 主线程执行 恢复流程
		CoroutineDispatchers.scope.launch(CoroutineDispatchers.main) { runMigrationError(recovery, activity) }
	}
}
