/*
 * Gson type token for decoding a JSON object into a string-to-string map.
 */
package com.calvotro.daysmatter.cosmi

import com.google.gson.reflect.TypeToken

class StringMapTypeToken: TypeToken<Map<String, String>>() { }
