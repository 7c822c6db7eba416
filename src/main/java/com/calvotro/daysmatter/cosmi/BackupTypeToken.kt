/*
 * Captures the nullable AppInitializer type for generic Gson deserialization.
 */
package com.calvotro.daysmatter.cosmi

import com.google.gson.reflect.TypeToken

class BackupTypeToken : TypeToken<AppInitializer?>()
