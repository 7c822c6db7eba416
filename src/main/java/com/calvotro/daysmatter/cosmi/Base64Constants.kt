/*
 * Holds the standard Base64 alphabet as UTF-8 bytes, indexed by 6-bit value, so index 0 is 'A' and
 * 63 is '/'.
 */
package com.calvotro.daysmatter.cosmi

import okio.ByteString.Companion.encodeUtf8

object Base64Constants {
    val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

    init {
        // URL-safe alphabet, encoded but not kept
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
    }
}
