/*
 * Wraps a native state object and hands out its four key-value maps, each as a StateKeyValue
 * around the pointer the native side returns. Reads then go through StateKeyValue with a context
 * string, and an absent value comes back as null.
 */
package com.prilelin.cldp

import com.calvotro.daysmatter.cosmi.FFIObject
import com.sun.jna.Pointer

/**
 * A container's state: key-value maps for cells, page controls, page positions and page scopes.
 */
class State(pointer: Pointer) : FFIObject(pointer) {
    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_State_object_free(pointer, status) }

    /**
     * The returned pointer is asserted non-null, so a null one throws NullPointerException; each
     * call makes a new StateKeyValue wrapper.
     */
    private inline fun map(get: _UniFFILib.(Pointer, RustCallStatus) -> Pointer?) =
        StateKeyValue(callWithPointer { ptr -> rustCall { status -> _UniFFILib.INSTANCE.get(ptr, status)!! } })

    fun cellKeyValue() = map { ptr, st -> CLDP_aa23_State_cell_key_value(ptr, st) }

    fun pageCtrl() = map { ptr, st -> CLDP_aa23_State_page_ctrl(ptr, st) }

    fun pagePositions() = map { ptr, st -> CLDP_aa23_State_page_positions(ptr, st) }

    fun pageScope() = map { ptr, st -> CLDP_aa23_State_page_scope(ptr, st) }
}

/**
 * One map of a state, with values kept per context (a page or cell id).
 */
class StateKeyValue(pointer: Pointer) : FFIObject(pointer) {
    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_StateKeyValue_object_free(pointer, status) }

    /**
     * Returns the whole map for one context as a single ExternalValue, or null when the buffer's
     * first byte is 0.
     */
    fun getAllKeyValueForExternal(ctx: String): ExternalValue? = FfiConverterOptionalTypeExternalValue.lift(callWithPointer { ptr ->
        rustCall { status ->
            _UniFFILib.INSTANCE.CLDP_aa23_StateKeyValue_get_all_key_value_for_external(ptr, FfiConverterString.lower(ctx), status)
        }
    })

    /**
     * Looks up one key within one context; both strings are lowered as bare UTF-8 buffers.
     */
    fun getValueForExternal(ctx: String, key: String): ExternalValue? = FfiConverterOptionalTypeExternalValue.lift(callWithPointer { ptr ->
        rustCall { status ->
            _UniFFILib.INSTANCE.CLDP_aa23_StateKeyValue_get_value_for_external(ptr, FfiConverterString.lower(ctx),
                FfiConverterString.lower(key), status)
        }
    })
}
