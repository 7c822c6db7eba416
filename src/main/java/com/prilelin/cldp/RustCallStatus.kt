package com.prilelin.cldp

import com.sun.jna.Structure

/**
 * The outcome every CLDP call fills in: code 0 is success, 1 an error, 2 a panic whose message is
 * in error_buf.
 */
@Structure.FieldOrder("code", "error_buf")
open class RustCallStatus : Structure() {
    @JvmField
    var code: Byte = 0

    @JvmField
    var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    fun isSuccess() = code == 0.toByte()

    fun isError() = code == 1.toByte()

    fun isPanic() = code == 2.toByte()
}

class InternalException(message: String) : Exception(message)

/**
 * Makes a CLDP call and turns a failing status into InternalException.
 */
internal inline fun <U> rustCall(call: (RustCallStatus) -> U): U {
    val status = RustCallStatus()
    val result = call(status)
    if (status.isError()) {
        RustBuffer.free(status.error_buf)
        throw InternalException("Unexpected CALL_ERROR")
    } else if (status.isPanic()) {
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        }
        throw InternalException("Rust panic")
    } else if (!status.isSuccess()) {
        throw InternalException("Unknown rust call status: ${status.code}")
    }
    return result
}
