package com.calvotro.daysmatter.cosmi

import com.prilelin.cldp.RustBuffer

/**
 * The outcome every cldb call fills in: the struct CLDP's binding declares (code 0 is success, 1 an
 * error, 2 a panic whose message is in error_buf).
 */
typealias RustCallStatus2 = com.prilelin.cldp.RustCallStatus

/**
 * Makes a cldb call and turns a failing status into InternalException2, as CldbHandle does.
 */
internal inline fun <T> rustCall(call: (RustCallStatus2) -> T): T {
    val status = RustCallStatus2()
    val result = call(status)
    if (status.isError()) {
        RustBuffer.free(status.error_buf)
        throw InternalException2("Unexpected CALL_ERROR")
    } else if (status.isPanic()) {
        if (status.error_buf.len > 0) {
            val message = try {
                FfiCharset.DEFAULT.decode(status.error_buf.asByteBuffer()!!).toString()
            } finally {
                RustBuffer.free(status.error_buf)
            }
            throw InternalException2(message)
        }
        throw InternalException2("Rust panic")
    } else if (!status.isSuccess()) {
        throw InternalException2("Unknown rust call status: ${status.code}")
    }
    return result
}
