/*
 * Random UUID strings, and a string's MD5 as lowercase hex, left-padded to 32 characters since
 * BigInteger drops leading zeros.
 */
package com.calvotro.cldb_android.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

fun generateRandomUUID(): String {
    return UUID.randomUUID().toString()
}

fun String.md5() = BigInteger(1, MessageDigest.getInstance("MD5").digest(toByteArray()))
    .toString(16)
    .padStart(32, '0')
