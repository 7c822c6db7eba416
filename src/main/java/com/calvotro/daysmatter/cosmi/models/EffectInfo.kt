/*
 * Bundles a filter code, four Double adjustments, a CropStatus, blur settings and a rotation
 * value.
 */
package com.calvotro.daysmatter.cosmi.models

data class EffectInfo(
    val filter: Int,
    val sharpness: Double,
    val contrast: Double,
    val brightness: Double,
    val saturation: Double,
    val cropStatus: CropStatus,
    val blurType: Int,
    val blurMaskStatus: BlurMaskStatus,
    val rotated: Int
)
