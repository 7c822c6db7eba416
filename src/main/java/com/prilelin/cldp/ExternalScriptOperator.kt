package com.prilelin.cldp

/**
 * Evaluates the script operators the engine leaves to the app.
 */
interface ExternalScriptOperator {
    fun evaluate(oper: UInt, evaluator: ScriptEvaluator): ExternalValue?
}

object FfiConverterTypeExternalScriptOperator :
    FfiConverterCallbackInterface<ExternalScriptOperator>(ForeignCallbackTypeExternalScriptOperator()) {
    override fun register(lib: _UniFFILib) {
        rustCall { status -> lib.ffi_CLDP_aa23_ExternalScriptOperator_init_callback(foreignCallback, status) }
    }
}
