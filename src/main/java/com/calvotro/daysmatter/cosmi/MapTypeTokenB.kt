/*
 * A Gson token that keeps the Map<String, Any> type for deserializing JSON objects.
 */
package com.calvotro.daysmatter.cosmi

import com.google.gson.reflect.TypeToken

class MapTypeTokenB : TypeToken<Map<String, Any>>()
