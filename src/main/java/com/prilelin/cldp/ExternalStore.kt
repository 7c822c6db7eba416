package com.prilelin.cldp

/**
 * A store the app keeps outside the engine, which the engine's Store reads through.
 */
interface ExternalStore {
    fun getExternalValue(key: String): ExternalValue?

    fun remove(key: String)

    fun clear()
}

object FfiConverterTypeExternalStore : FfiConverterCallbackInterface<ExternalStore>(ForeignCallbackTypeExternalStore()) {
    override fun register(lib: _UniFFILib) {
        rustCall { status -> lib.ffi_CLDP_aa23_ExternalStore_init_callback(foreignCallback, status) }
    }
}
