/*
 * Subclasses Gson's TypeToken to capture Map<String, Any> for deserialization.
 */
package com.calvotro.daysmatter.cosmi

import com.google.gson.reflect.TypeToken

class MapTypeToken2 : TypeToken<Map<String, Any>>()
