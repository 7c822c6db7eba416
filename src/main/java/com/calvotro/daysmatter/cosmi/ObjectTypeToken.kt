/*
 * Gson TypeToken subclass whose captured type argument is Any?.
 */
package com.calvotro.daysmatter.cosmi

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any?>()
