/*
 * Wraps the list of Config entries found under the JSON key configs.
 */
package com.calvotro.daysmatter.cosmi.models

data class MatterAppearanceConfig(
    val configs: List<Config>,
)
