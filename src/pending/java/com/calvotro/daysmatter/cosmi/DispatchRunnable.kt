/*
 * Runnable that picks one of three jobs by kind. Kind 0, scheduled by RegisterFunction, hands a
 * timeout to a select callback. Kind 1 reads a feature flag into an AtomicReference and wakes a
 * waiting thread. Any other kind sends consent settings to the measurement service. The second
 * constructor stores owner as payload, so callers must pass the types that run casts to.
 */
package com.calvotro.daysmatter.cosmi

import android.os.RemoteException
import com.google.android.gms.measurement.internal.zzp
import java.util.concurrent.atomic.AtomicReference

class DispatchRunnable : Runnable {
	val kind: Int
	val target: Any
	val payload: Any
	
	constructor(callback: CallbackHandler, timeout: TimeoutValue) {
		this.kind = 0
		this.target = callback
		this.payload = timeout
	}
	
	constructor(owner: InitializableComponent2, target: Any, kind: Int) {
		this.kind = kind
		this.target = target
		this.payload = owner
	}
	
	public override fun run() {
		when (this.kind) {
			0 -> {
				val timeout = this.payload as TimeoutValue
				val callback = this.target as CallbackHandler
				callback.onResult(timeout, Unit)
			}

			1 -> {
				val container = this.target as AtomicReference<Any?>
				synchronized(container) {
					// notify runs in finally while the monitor is held, so a waiting thread wakes
					// even when the flag lookup throws.
					try {
						val kr = (this.payload as MeasurementContext).appController as AppController
						val config = kr.config
						val appId = kr.appInfo().appId()
						container.set(config.flagValue(appId, FeatureFlags.requestedFlag))
					} finally {
						(container as Object?)!!.notify()
					}
				}
			}

			else -> {
				val settings = this.target as zzp
				val listener = this.payload as AppMeasurementHost
				val service = listener.service
				// With no service connection, the failure is logged and nothing is sent.
				if (service == null) {
					listener.log().error.report("Failed to send consent settings to service")
				} else {
					try {
						Preconditions.checkNotNull(settings)
						service.sendConsentSettings(settings)
						listener.afterServiceCall()
					} catch (e: RemoteException) {
						listener.log().error.reportWith(e, "Failed to send consent settings to the service")
					}
				}
			}
		}
	}
}
