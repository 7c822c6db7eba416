/*
 * Declares, as a JNA interface, the native functions of the CLDP library, with each method
 * standing for one exported C symbol of the same name. The companion loads the library on the
 * first read of INSTANCE and, before handing it out, passes it to the register method of six
 * callback converter objects. Calls on native objects take their handle as a Pointer first,
 * structured arguments and results travel as RustBuffer.ByValue, and every function ends with a
 * RustCallStatus argument. Nothing here encodes or decodes values; that happens outside this
 * interface.
 */
package com.prilelin.cldp

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.

internal interface _UniFFILib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still load the library
         * and run the registrations once. If loading throws, the exception reaches that reader and
         * the next read tries again, because lazy caches only a successful value.
         */
        internal val INSTANCE: _UniFFILib by lazy {
            // Native.load binds this interface's methods by name to the library whose file name
            // findLibraryName derives from "CLDP". A missing library throws here, while a missing
            // symbol fails only when that method is first called.
            Native.load<_UniFFILib>(findLibraryName(componentName = "CLDP"), _UniFFILib::class.java)
            .also { lib: _UniFFILib ->
                FfiConverterTypeDispatcherOperationObserver.register(lib)
                // Registration runs inside also, before lazy stores the value, so other threads
                // reading INSTANCE wait until every converter has been given the library.
                FfiConverterTypeExternalScriptOperator.register(lib)
                FfiConverterTypeExternalStore.register(lib)
                FfiConverterTypePageObserver.register(lib)
                FfiConverterTypePlatformInteractor.register(lib)
                // With the five lines above, these match by name the six init_callback functions
                // declared below.
                FfiConverterTypeStateObserver.register(lib)
                
            }
        }
    }

    /**
     * The container is chosen by an encoded buffer, not a handle. The CLDP object itself arrives
     * as ptr.
     */
    fun CLDP_aa23_CLDP_activate_container(`ptr`: Pointer,`container`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * Returns Unit, as many functions here do, so success or failure is known only from the status
     * argument.
     */
    fun CLDP_aa23_CLDP_add_container(`ptr`: Pointer,`containerCtx`: RustBuffer.ByValue,`variantCtx`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * JNA turns a native null pointer into Kotlin null. Every ptr parameter is non-null, so a
     * Pointer? result must be checked before it is passed back as ptr.
     */
    fun CLDP_aa23_CLDP_current_activated_container(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_CLDP_drop_container(`ptr`: Pointer,`container`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_CLDP_get_container(`ptr`: Pointer,`container`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_CLDP_has_container(`ptr`: Pointer,`ctx`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Byte

    /**
     * Takes no handle, only the status argument, unlike the CLDP_ functions around it that take
     * ptr.
     */
    fun CLDP_aa23_CLDP_new(
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_CLDP_register_external_operator(`ptr`: Pointer,`external`: Long,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * Interactors, observers and external operators cross this boundary as a Long, not as a Kotlin
     * object, so the native side receives only that number.
     */
    fun CLDP_aa23_CLDP_register_platform_interactor(`ptr`: Pointer,`interactor`: Long,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * Takes no Long, unlike its register counterpart, so the call carries no identifier of what is
     * removed.
     */
    fun CLDP_aa23_CLDP_remove_external_operator(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_CLDP_remove_platform_interactor(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_CLDP_scripter(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_Container_add_page_from_external(`ptr`: Pointer,`url`: RustBuffer.ByValue,`cells`: RustBuffer.ByValue,`data`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    /**
     * Byte results, here and in has_container, cleanup and the is_page_ functions, arrive as a raw
     * one-byte integer that this interface does not turn into a Boolean.
     */
    fun CLDP_aa23_Container_can_add_local_only_page(`ptr`: Pointer,`page`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Byte

    fun CLDP_aa23_Container_cleanup(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Byte

    fun CLDP_aa23_Container_drop_page(`ptr`: Pointer,`page`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * Cell queries name a cell by page url plus cell name, each in its own buffer, and return an
     * encoded buffer.
     */
    fun CLDP_aa23_Container_get_cell_flag(`ptr`: Pointer,`url`: RustBuffer.ByValue,`cellName`: RustBuffer.ByValue,`flag`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_get_cell_position(`ptr`: Pointer,`url`: RustBuffer.ByValue,`ctx`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_get_cell_reuse_identifier(`ptr`: Pointer,`url`: RustBuffer.ByValue,`cellName`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_get_cell_type(`ptr`: Pointer,`url`: RustBuffer.ByValue,`cellName`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    /**
     * Returns a plain Double rather than a buffer, so this result needs no decoding.
     */
    fun CLDP_aa23_Container_get_cell_updated_at(`ptr`: Pointer,`url`: RustBuffer.ByValue,`cellName`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Double

    fun CLDP_aa23_Container_get_definition_version(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_get_page_payload_id(`ptr`: Pointer,`url`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_get_page_url(`ptr`: Pointer,`id`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_get_user(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_handle_external_response(`ptr`: Pointer,`url`: RustBuffer.ByValue,`response`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * JNA passes arguments by position, so the order topic, url, ctx, message must match the
     * native signature exactly.
     */
    fun CLDP_aa23_Container_handle_mqtt_message(`ptr`: Pointer,`topic`: RustBuffer.ByValue,`url`: RustBuffer.ByValue,`ctx`: RustBuffer.ByValue,`message`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_handle_remote_notification_message(`ptr`: Pointer,`notVar`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_is_page_dead(`ptr`: Pointer,`page`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Byte

    fun CLDP_aa23_Container_is_page_loaded(`ptr`: Pointer,`page`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Byte

    fun CLDP_aa23_Container_pause_operations(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * Nine buffers follow the handle. All share one type, so swapping any two would still compile
     * but hand the native side the wrong data.
     */
    fun CLDP_aa23_Container_perform_cell_action_item_script(`ptr`: Pointer,`url`: RustBuffer.ByValue,`cellName`: RustBuffer.ByValue,`cellUrl`: RustBuffer.ByValue,`item`: RustBuffer.ByValue,`action`: RustBuffer.ByValue,`data`: RustBuffer.ByValue,`external`: RustBuffer.ByValue,`complete`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_perform_cell_keyed_action(`ptr`: Pointer,`url`: RustBuffer.ByValue,`cellName`: RustBuffer.ByValue,`cellUrl`: RustBuffer.ByValue,`context`: RustBuffer.ByValue,`key`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Container_perform_screenshot(`ptr`: Pointer,`ctx`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_register_operation_observer(`ptr`: Pointer,`observer`: Long,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_register_page_observer(`ptr`: Pointer,`observer`: Long,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * ignoreCache is a Byte flag. reload_page_for_foreground takes the same flag but also returns
     * a Byte, while this variant returns nothing.
     */
    fun CLDP_aa23_Container_reload_page_for_appear(`ptr`: Pointer,`url`: RustBuffer.ByValue,`ignoreCache`: Byte,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_reload_page_for_background(`ptr`: Pointer,`url`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_reload_page_for_disappear(`ptr`: Pointer,`url`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_reload_page_for_foreground(`ptr`: Pointer,`url`: RustBuffer.ByValue,`ignoreCache`: Byte,
    uniffi_out_err: RustCallStatus, ): Byte

    fun CLDP_aa23_Container_reload_page_from_cache(`ptr`: Pointer,`url`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_reload_page_from_network(`ptr`: Pointer,`url`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_resume_operations(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_set_force_partial_refresh(`ptr`: Pointer,`disable`: Byte,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Container_state(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_Container_store(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_Container_update_with_url(`ptr`: Pointer,`url`: RustBuffer.ByValue,`override`: Byte,`screenshotRequested`: Byte,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_ExternalScriptSet_new(
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_ExternalScriptSet_update(`ptr`: Pointer,`external`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_MudLambda_new(
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_ScriptEvaluator_arg_external(`ptr`: Pointer,`index`: Int,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_ScriptEvaluator_context_external(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    /**
     * Index is a 32-bit Int, as in arg_external and org_external. This is the only ScriptEvaluator
     * call that returns a nullable handle instead of a buffer.
     */
    fun CLDP_aa23_ScriptEvaluator_lambda(`ptr`: Pointer,`index`: Int,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_ScriptEvaluator_org_external(`ptr`: Pointer,`index`: Int,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    /**
     * lambda is declared Pointer?, unlike ptr, so null may be passed. Likewise, set in
     * evaluate_script_set is declared Pointer?.
     */
    fun CLDP_aa23_ScriptHandler_apply_lambda(`ptr`: Pointer,`lambda`: Pointer?,`srcCtx`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_ScriptHandler_evaluate_script(`ptr`: Pointer,`script`: RustBuffer.ByValue,`ctxJson`: RustBuffer.ByValue,`opts`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_ScriptHandler_evaluate_script_set(`ptr`: Pointer,`set`: Pointer?,`ctxJson`: RustBuffer.ByValue,`opts`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_StateKeyValue_get_all_key_value_for_external(`ptr`: Pointer,`ctx`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_StateKeyValue_get_value_for_external(`ptr`: Pointer,`ctx`: RustBuffer.ByValue,`key`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    /**
     * fType is a single Byte passed unchanged. Insert and remove both take it along with the ctx
     * and key buffers.
     */
    fun CLDP_aa23_StateKeyValue_insert_value_from_external(`ptr`: Pointer,`ctx`: RustBuffer.ByValue,`key`: RustBuffer.ByValue,`value`: RustBuffer.ByValue,`fType`: Byte,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_StateKeyValue_register(`ptr`: Pointer,`observer`: Long,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_StateKeyValue_remove(`ptr`: Pointer,`ctx`: RustBuffer.ByValue,`key`: RustBuffer.ByValue,`fType`: Byte,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_State_cell_key_value(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_State_page_ctrl(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_State_page_positions(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_State_page_scope(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_Store_clear(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Store_get_value_for_external(`ptr`: Pointer,`key`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun CLDP_aa23_Store_insert_value_from_external(`ptr`: Pointer,`key`: RustBuffer.ByValue,`value`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * The only handle-returning function here that takes an argument, the path buffer. Like the
     * others, it may return null.
     */
    fun CLDP_aa23_Store_new(`path`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Pointer?

    fun CLDP_aa23_Store_register_external_store(`ptr`: Pointer,`external`: Long,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_Store_remove(`ptr`: Pointer,`key`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    fun CLDP_aa23_cldp_enable_logger(
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * Each object_free takes the same non-null handle as its type's functions. This interface
     * keeps no record of which handles were already passed here.
     */
    fun ffi_CLDP_aa23_CLDP_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_Container_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * JNA keeps a callback's native function pointer valid only while the Kotlin ForeignCallback
     * object stays reachable, so the stub passed here must be held strongly.
     */
    fun ffi_CLDP_aa23_DispatcherOperationObserver_init_callback(`callbackStub`: ForeignCallback,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_ExternalScriptOperator_init_callback(`callbackStub`: ForeignCallback,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_ExternalScriptSet_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_ExternalStore_init_callback(`callbackStub`: ForeignCallback,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_MudLambda_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_PageObserver_init_callback(`callbackStub`: ForeignCallback,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_PlatformInteractor_init_callback(`callbackStub`: ForeignCallback,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_ScriptEvaluator_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_ScriptHandler_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_StateKeyValue_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_StateObserver_init_callback(`callbackStub`: ForeignCallback,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_State_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    fun ffi_CLDP_aa23_Store_object_free(`ptr`: Pointer,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * size is an Int, so one call cannot request more than Int.MAX_VALUE bytes. The additional
     * argument of reserve has the same limit.
     */
    fun ffi_CLDP_aa23_rustbuffer_alloc(`size`: Int,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun ffi_CLDP_aa23_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    fun ffi_CLDP_aa23_rustbuffer_free(`buf`: RustBuffer.ByValue,
    uniffi_out_err: RustCallStatus, ): Unit

    /**
     * The buffer goes in by value, so the argument is not updated in place. Continue with the
     * returned struct.
     */
    fun ffi_CLDP_aa23_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Int,
    uniffi_out_err: RustCallStatus, ): RustBuffer.ByValue

    
}
