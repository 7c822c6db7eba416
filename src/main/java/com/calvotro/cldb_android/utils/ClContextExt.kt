/*
 * Reads an asset file into one string, joining its lines with no separator; an IOException is
 * swallowed and yields whatever was read before it, possibly an empty string.
 */
package com.calvotro.cldb_android.utils

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun Context.getJsonAsset(path: String): String {
    val str = StringBuilder()
    try {
        val bufferedReader = BufferedReader(InputStreamReader(assets?.open(path)))
        var line = bufferedReader.readLine()
        while (line != null) {
            str.append(line)
            line = bufferedReader.readLine()
        }
        bufferedReader.close()
    } catch (e: IOException) { }
    return str.toString()
}
