/*
 * Declares the callbacks for operation ids being pushed and popped, and registers their foreign
 * callback with the native library through a status-checked call.
 */
package com.prilelin.cldp

/**
 * Told as a container's operations are pushed and popped.
 */
interface DispatcherOperationObserver {
    fun pushed(id: Long)

    fun poped(id: Long)
}

object FfiConverterTypeDispatcherOperationObserver :
    FfiConverterCallbackInterface<DispatcherOperationObserver>(ForeignCallbackTypeDispatcherOperationObserver()) {
    override fun register(lib: _UniFFILib) {
        rustCall { status -> lib.ffi_CLDP_aa23_DispatcherOperationObserver_init_callback(foreignCallback, status) }
    }
}
