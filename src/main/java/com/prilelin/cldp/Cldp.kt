/*
 * Wraps a native engine object held behind a pointer. The no-argument constructor creates it, and
 * each method passes the pointer through callWithPointer and rustCall to one native function,
 * converting strings and the interactor on the way in. destroy frees the native object.
 */
package com.prilelin.cldp

import com.calvotro.daysmatter.cosmi.FFIObject
import com.sun.jna.Pointer

/**
 * The cloud-page engine, holding one container for each context it was given.
 */
class Cldp(pointer: Pointer) : FFIObject(pointer) {
    constructor() : this(rustCall { status -> _UniFFILib.INSTANCE.CLDP_aa23_CLDP_new(status)!! })

    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_CLDP_object_free(pointer, status) }

    fun addContainer(containerCtx: String, variantCtx: String) = callWithPointer { ptr ->
        rustCall { status ->
            _UniFFILib.INSTANCE.CLDP_aa23_CLDP_add_container(ptr, FfiConverterString.lower(containerCtx),
                FfiConverterString.lower(variantCtx), status)
        }
    }

    fun registerPlatformInteractor(interactor: PlatformInteractor) = callWithPointer { ptr ->
        rustCall { status ->
            _UniFFILib.INSTANCE.CLDP_aa23_CLDP_register_platform_interactor(ptr,
                FfiConverterTypePlatformInteractor.lower(interactor), status)
        }
    }

    /**
     * A null native result means there is no container for that context, and it is returned as
     * null rather than wrapped.
     */
    fun getContainer(container: String): Container? = callWithPointer { ptr ->
        rustCall { status -> _UniFFILib.INSTANCE.CLDP_aa23_CLDP_get_container(ptr, FfiConverterString.lower(container), status) }
    }?.let { Container(it) }

    /**
     * Unlike getContainer, a null result here throws.
     */
    fun scripter(): ScriptHandler = ScriptHandler(callWithPointer { ptr ->
        rustCall { status -> _UniFFILib.INSTANCE.CLDP_aa23_CLDP_scripter(ptr, status)!! }
    })
}
