/*
 * Gson type token for decoding a JSON array into a list of strings.
 */
package com.calvotro.daysmatter.cosmi

import com.google.gson.reflect.TypeToken

class StringListTypeToken: TypeToken<List<String>>() { }
