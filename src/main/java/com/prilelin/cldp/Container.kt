/*
 * Wraps a native container object and exposes its operations: registering a page observer,
 * reloading a page by url on several triggers, reading cell types and flags, running cell actions,
 * passing in external responses and handing out its State and Store. Every method goes through
 * call, which holds the object's call count through callWithPointer and checks the native status
 * through rustCall. So a call on a destroyed container throws IllegalStateException, and a failed
 * native call throws InternalException. Arguments are lowered by the converters into buffers,
 * bytes and handles, and results are lifted back, with each returned buffer freed once it is read.
 */
package com.prilelin.cldp

import com.calvotro.daysmatter.cosmi.FFIObject
import com.sun.jna.Pointer

/**
 * A container of cloud pages, each named by its url.
 */
class Container(pointer: Pointer) : FFIObject(pointer) {
    /**
     * Frees the native object; callWithPointer runs it when the call count drops to zero, and
     * after that every method throws IllegalStateException.
     */
    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_Container_object_free(pointer, status) }

    /**
     * The receiver is _UniFFILib, so each block names native functions directly and is given the
     * counted pointer and a fresh status.
     */
    private inline fun <R> call(block: _UniFFILib.(Pointer, RustCallStatus) -> R): R =
        callWithPointer { ptr -> rustCall { status -> _UniFFILib.INSTANCE.block(ptr, status) } }

    /**
     * Each call lowers the observer to a new handle, kept in the converter's map until drop
     * removes it, so registering one observer twice gives two handles.
     */
    fun registerPageObserver(observer: PageObserver) =
        call { ptr, st -> CLDP_aa23_Container_register_page_observer(ptr, FfiConverterTypePageObserver.lower(observer), st) }

    fun reloadPageFromNetwork(url: String) =
        call { ptr, st -> CLDP_aa23_Container_reload_page_from_network(ptr, FfiConverterString.lower(url), st) }

    fun reloadPageFromCache(url: String) =
        call { ptr, st -> CLDP_aa23_Container_reload_page_from_cache(ptr, FfiConverterString.lower(url), st) }

    fun reloadPageForAppear(url: String, ignoreCache: Boolean) = call { ptr, st ->
        CLDP_aa23_Container_reload_page_for_appear(ptr, FfiConverterString.lower(url), FfiConverterBoolean.lower(ignoreCache), st)
    }

    /**
     * Any nonzero byte from the native side lifts to true, and 0 lifts to false.
     */
    fun reloadPageForForeground(url: String, ignoreCache: Boolean): Boolean = FfiConverterBoolean.lift(call { ptr, st ->
        CLDP_aa23_Container_reload_page_for_foreground(ptr, FfiConverterString.lower(url), FfiConverterBoolean.lower(ignoreCache), st)
    })

    fun reloadPageForBackground(url: String) =
        call { ptr, st -> CLDP_aa23_Container_reload_page_for_background(ptr, FfiConverterString.lower(url), st) }

    fun reloadPageForDisappear(url: String) =
        call { ptr, st -> CLDP_aa23_Container_reload_page_for_disappear(ptr, FfiConverterString.lower(url), st) }

    /**
     * Null when the first byte of the returned buffer is 0; any bytes left after reading raise a
     * RuntimeException.
     */
    fun getCellType(url: String, cellName: String): String? = FfiConverterOptionalString.lift(call { ptr, st ->
        CLDP_aa23_Container_get_cell_type(ptr, FfiConverterString.lower(url), FfiConverterString.lower(cellName), st)
    })

    fun getCellFlag(url: String, cellName: String, flag: String): ExternalValue? = FfiConverterOptionalTypeExternalValue.lift(call { ptr, st ->
        CLDP_aa23_Container_get_cell_flag(ptr, FfiConverterString.lower(url), FfiConverterString.lower(cellName),
            FfiConverterString.lower(flag), st)
    })

    /**
     * A null anyData or externalDataWrapper is sent as a one-byte buffer holding 0.
     */
    fun performCellKeyedAction(pageId: String, cellId: String, cellAction: String, anyData: ExternalValue?,
                               externalDataWrapper: ExternalValue?): ExternalValue? =
        FfiConverterOptionalTypeExternalValue.lift(call { ptr, st ->
            CLDP_aa23_Container_perform_cell_keyed_action(ptr, FfiConverterString.lower(pageId), FfiConverterString.lower(cellId),
                FfiConverterString.lower(cellAction), FfiConverterOptionalTypeExternalValue.lower(anyData),
                FfiConverterOptionalTypeExternalValue.lower(externalDataWrapper), st)
        })

    fun handleExternalResponse(url: String, response: ExternalValue) = call { ptr, st ->
        CLDP_aa23_Container_handle_external_response(ptr, FfiConverterString.lower(url), FfiConverterTypeExternalValue.lower(response), st)
    }

    /**
     * A null pointer fails the !! with NullPointerException; each call builds a new State wrapper
     * around the pointer returned.
     */
    fun state(): State = State(call { ptr, st -> CLDP_aa23_Container_state(ptr, st)!! })

    fun store(): Store = Store(call { ptr, st -> CLDP_aa23_Container_store(ptr, st)!! })

    fun updateWithUrl(url: String, override: Boolean, screenshotRequested: Boolean) = call { ptr, st ->
        CLDP_aa23_Container_update_with_url(ptr, FfiConverterString.lower(url), FfiConverterBoolean.lower(override),
            FfiConverterBoolean.lower(screenshotRequested), st)
    }

    fun getDefinitionVersion(): String? =
        FfiConverterOptionalString.lift(call { ptr, st -> CLDP_aa23_Container_get_definition_version(ptr, st) })

    fun performCellActionItemScript(url: String?, cellName: String?, cellUrl: String?, item: String?, action: ExternalValue?,
                                    data: ExternalValue?, external: ExternalValue?, complete: ExternalValue?) = call { ptr, st ->
        CLDP_aa23_Container_perform_cell_action_item_script(ptr, FfiConverterOptionalString.lower(url),
            FfiConverterOptionalString.lower(cellName), FfiConverterOptionalString.lower(cellUrl), FfiConverterOptionalString.lower(item),
            FfiConverterOptionalTypeExternalValue.lower(action), FfiConverterOptionalTypeExternalValue.lower(data),
            FfiConverterOptionalTypeExternalValue.lower(external), FfiConverterOptionalTypeExternalValue.lower(complete), st)
    }
}
