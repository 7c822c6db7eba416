/*
 * Wraps Android's attribution MeasurementManager behind suspend functions. Each
 * MeasurementManagerApi call suspends in suspendCancellableCoroutine and passes the manager a
 * DirectExecutor2 together with a ContinuationReceiver wrapping the continuation. Callers
 * therefore see the platform's callback results as ordinary suspend calls, and the coroutine can
 * be cancelled while it waits.
 */
package com.calvotro.daysmatter.cosmi

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
	abstract suspend fun getApiStatus(): Int
	abstract suspend fun registerSource(attributionSourceUri: Uri, fileEvent: InputEvent)
	abstract suspend fun registerTrigger(eventSourceUri: Uri)

	@SuppressLint("NewApi", "ClassVerificationFailure")
	class MeasurementManagerApi(context: Context) : MeasurementApi() {
		// Constructing this assumes a platform that provides MeasurementManager; the NewApi lint
		// is suppressed here rather than checked.
		val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

		// Stays suspended until the receiver holding the continuation resumes it with the status
		// Int.
		override suspend fun getApiStatus() = suspendCancellableCoroutine<Int> {
			manager.getMeasurementApiStatus(DirectExecutor2(), ContinuationReceiver(it))
		}

		override suspend fun registerSource(attributionSourceUri: Uri, fileEvent: InputEvent) {
			// The resumed value is discarded; the call only waits for the registration to
			// complete.
			suspendCancellableCoroutine<Any> {
				manager.registerSource(attributionSourceUri, fileEvent, DirectExecutor2(), ContinuationReceiver(it))
			}
		}

		override suspend fun registerTrigger(eventSourceUri: Uri) {
			suspendCancellableCoroutine<Any> {
				manager.registerTrigger(eventSourceUri, DirectExecutor2(), ContinuationReceiver(it))
			}
		}

		suspend fun deleteRegistrations(request: DeletionParams) {
			suspendCancellableCoroutine<Any> {
				prepareDeletion()
				throw NullPointerException()
			}
		}

		suspend fun registerWebSource(request: UtilityHolder) {
			suspendCancellableCoroutine<Any> {
				doNothing()
				throw NullPointerException()
			}
		}

		suspend fun registerWebTrigger(request: WebTriggerParams) {
			suspendCancellableCoroutine<Any> {
				prepareWebTrigger()
				throw NullPointerException()
			}
		}
	}
}
