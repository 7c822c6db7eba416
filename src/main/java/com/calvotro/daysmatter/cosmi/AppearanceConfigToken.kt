/*
 * Gson type token that keeps MatterAppearanceConfig's full type for deserialization.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.MatterAppearanceConfig
import com.google.gson.reflect.TypeToken

class AppearanceConfigToken : TypeToken<MatterAppearanceConfig>()
