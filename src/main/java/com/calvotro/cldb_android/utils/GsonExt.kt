/*
 * Parses JSON into a reified type; the anonymous TypeToken keeps generic arguments like
 * List<String> past erasure, and malformed JSON is logged and gives null.
 */
package com.calvotro.cldb_android.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson1(json: String): T? =
    try {
        this.fromJson(json, object : TypeToken<T>() {}.type)
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
        CLLogHelper.errorLog("GSON", "fromJson error", e)
        null
    }
