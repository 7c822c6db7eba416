package com.prilelin.cldp

/**
 * Registered on a StateKeyValue. No method of it is known beyond its release.
 */
interface StateObserver

object FfiConverterTypeStateObserver : FfiConverterCallbackInterface<StateObserver>(ForeignCallbackTypeStateObserver()) {
    override fun register(lib: _UniFFILib) {
        rustCall { status -> lib.ffi_CLDP_aa23_StateObserver_init_callback(foreignCallback, status) }
    }
}

// Method index 0 releases the handle; no other index is known.
internal class ForeignCallbackTypeStateObserver : ForeignCallback {
    override fun invoke(handle: Handle, method: Int, args: RustBuffer.ByValue, outBuf: RustBufferByReference): Int {
        if (method == 0) {
            FfiConverterTypeStateObserver.drop(handle)
            return 0
        }
        try {
            outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
        } catch (ignored: Throwable) {
        }
        return -1
    }
}
