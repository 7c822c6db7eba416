/*
 * Groups flat, widget and android_widget values; only widget is nullable.
 */
package com.calvotro.daysmatter.cosmi.models

data class Stage(
    val flat: Flat,
    val widget: Widget?,
    val android_widget: AndroidWidget
)
