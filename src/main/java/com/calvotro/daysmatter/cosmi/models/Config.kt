/*
 * Bundles two ids, a version, an optional preview gradient and color config, and a Stage.
 */
package com.calvotro.daysmatter.cosmi.models

data class Config(
    val id: String,
    val int_id: Int,
    val version: Int,
    val preview_gradient: List<Gradient>?,
    val config: ColorConfig?,
    val stage: Stage
)
