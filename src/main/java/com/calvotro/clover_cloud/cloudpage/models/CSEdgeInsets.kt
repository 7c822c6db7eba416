package com.calvotro.clover_cloud.cloudpage.models

import com.calvotro.daysmatter.cosmi.dpToPx

// Insets and sizes in the cloud-page JSON are arrays of dp values: insets [top, left, bottom,
// right], sizes [width, height]. These read them in pixels; a missing entry reads 0.

fun FloatArray.getTop(): Int = getOrElse(0) { 0f }.dpToPx()

fun FloatArray.getLeft(): Int = getOrElse(1) { 0f }.dpToPx()

fun FloatArray.getBottom(): Int = getOrElse(2) { 0f }.dpToPx()

fun FloatArray.getRight(): Int = getOrElse(3) { 0f }.dpToPx()

val FloatArray.top: Int
    @JvmName("topOf") get() = getTop()

val FloatArray.left: Int
    @JvmName("leftOf") get() = getLeft()

val FloatArray.bottom: Int
    @JvmName("bottomOf") get() = getBottom()

val FloatArray.right: Int
    @JvmName("rightOf") get() = getRight()

fun IntArray.getWidth(): Int = getOrElse(0) { 0 }.dpToPx()

fun IntArray.getHeight(): Int = getOrElse(1) { 0 }.dpToPx()
