/*
 * Groups fifteen integers into one immutable value: a rotation, current and previous center
 * points, an active rectangle and six transform terms.
 */
package com.calvotro.daysmatter.cosmi.models

data class BlurMaskStatus(
    val rotation: Int,
    val centerX: Int,
    val centerY: Int,
    val lastCenterX: Int,
    val lastCenterY: Int,
    val activeRectX: Int,
    val activeRectY: Int,
    val activeRectWidth: Int,
    val activeRectHeight: Int,
    val transformA: Int,
    val transformB: Int,
    val transformC: Int,
    val transformD: Int,
    val transformTX: Int,
    val transformTY: Int
)
