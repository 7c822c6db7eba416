/*
 * Declares the three page notifications a container gives the app and registers their foreign
 * callback; Container.registerPageObserver hands an implementation over as a handle from this
 * converter.
 */
package com.prilelin.cldp

/**
 * Told by a container as its pages load and change.
 */
interface PageObserver {
    fun pageBeginLoadingFromNetwork(pageId: String)

    fun pageEndLoadingFromNetwork(pageId: String, success: Boolean)

    fun pageUpdated(pageId: String, reloaded: Boolean, changes: List<CellChange>?)
}

object FfiConverterTypePageObserver : FfiConverterCallbackInterface<PageObserver>(ForeignCallbackTypePageObserver()) {
    override fun register(lib: _UniFFILib) {
        rustCall { status -> lib.ffi_CLDP_aa23_PageObserver_init_callback(foreignCallback, status) }
    }
}
