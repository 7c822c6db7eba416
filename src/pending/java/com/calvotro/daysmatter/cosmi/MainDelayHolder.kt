/*
 * Chooses, once at class initialization, the DelayedDispatcher that delay falls back to when the
 * context has none.
 */
package com.calvotro.daysmatter.cosmi

object MainDelayHolder {

    @JvmField
    val mainDispatcher: DelayedDispatcher = when (Props.value) {
        else -> try {
            // A missing property, or SecurityException, yields null, which toBoolean maps to false
            // and so to DefaultExecutor; only "true" in any case selects the main dispatcher, and
            // only if it can delay.
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }.toBoolean().run {
            when (this) {
                true -> {
                    val coroutineDispatcher: CoroutineDispatcher = CoroutineDefaults.DEFAULT_DISPATCHER
                    val mainD: MainCoroutineDispatcher = DispatcherObject.mainDispatcher
                    when (mainD) {
                        is DelayedDispatcher -> mainD
                        else -> DefaultExecutor
                    }
                }
                else -> DefaultExecutor
            }
        }
    }
}
