/*
 * Wraps a native store handle held by FFIObject; each method runs through callWithPointer and
 * rustCall, lowering its Kotlin arguments into FFI form and, for reads, lifting the native result
 * back.
 */
package com.prilelin.cldp

import com.calvotro.daysmatter.cosmi.FFIObject
import com.sun.jna.Pointer

/**
 * The engine's key-value store.
 */
class Store(pointer: Pointer) : FFIObject(pointer) {
    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_Store_object_free(pointer, status) }

    /**
     * A key with no entry comes back as null, because the result is lifted through the optional
     * converter.
     */
    fun getValueForExternal(key: String): ExternalValue? = FfiConverterOptionalTypeExternalValue.lift(callWithPointer { ptr ->
        rustCall { status -> _UniFFILib.INSTANCE.CLDP_aa23_Store_get_value_for_external(ptr, FfiConverterString.lower(key), status) }
    })

    fun insertValueFromExternal(key: String, value: ExternalValue) = callWithPointer { ptr ->
        rustCall { status ->
            _UniFFILib.INSTANCE.CLDP_aa23_Store_insert_value_from_external(ptr, FfiConverterString.lower(key),
                FfiConverterTypeExternalValue.lower(value), status)
        }
    }

    fun clear() = callWithPointer { ptr -> rustCall { status -> _UniFFILib.INSTANCE.CLDP_aa23_Store_clear(ptr, status) } }
}
