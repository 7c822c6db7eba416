package com.calvotro.clover_cloud.cloudpage.utils

import com.google.gson.Gson
import com.prilelin.cldp.ExternalValue

/**
 * Builds the ExternalValue the CLDP engine takes: JSON travels as UTF-8 bytes, as the engine's
 * own responses do (see stringValue, which reads text first, then bytes).
 */
object CldpExts {
    private val gson = Gson()

    /** The JSON text as bytes; null for null text. */
    @JvmStatic
    fun generateJsonByteExternalValue(json: String?): ExternalValue? {
        json ?: return null
        return ExternalValue(bytes = json.toByteArray(Charsets.UTF_8).map { it.toUByte() })
    }

    /** The map as a JSON object. */
    @JvmStatic
    fun generateExternalValue(map: Map<String, Any?>?): ExternalValue? {
        map ?: return null
        return generateJsonByteExternalValue(gson.toJson(map))
    }

    /** Raw response bytes as they came; null when there are none. */
    @JvmStatic
    fun generateExternalValue(bytes: List<UByte>?): ExternalValue? {
        bytes ?: return null
        return ExternalValue(bytes = bytes)
    }

    /** A value holding nothing. */
    @JvmStatic
    fun generateEmptyExternalValue(): ExternalValue = ExternalValue()
}

/** This JSON text as an ExternalValue. */
fun String.generateExternalValue(): ExternalValue? = CldpExts.generateJsonByteExternalValue(this)

/** The value as text: its text, else its bytes read as UTF-8; null when it holds neither. */
internal fun stringValue(value: ExternalValue): String? =
    value.text ?: value.bytes?.let { bytes -> String(ByteArray(bytes.size) { bytes[it].toByte() }, Charsets.UTF_8) }
