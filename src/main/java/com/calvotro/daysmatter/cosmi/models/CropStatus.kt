/*
 * Groups six crop values: proportion, zoom, offset, ratio, scale and width.
 */
package com.calvotro.daysmatter.cosmi.models

data class CropStatus(
    val selectedProportion: Int,
    val zoomScale: Double,
    val contentOffset: Int,
    val ratio: Double,
    val imageScale: Double,
    val originImageWidth: Int
)
