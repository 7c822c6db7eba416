/*
 * Gson type token for decoding a JSON object into a map from string keys to values of any type.
 */
package com.calvotro.daysmatter.cosmi

import com.google.gson.reflect.TypeToken

class AnyMapTypeToken : TypeToken<Map<String, Any?>>()
