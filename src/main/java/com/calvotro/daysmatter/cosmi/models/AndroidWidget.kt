/*
 * Plain data holder for the widget_small_bg and widget_middle_header strings.
 */
package com.calvotro.daysmatter.cosmi.models

data class AndroidWidget(
    val widget_small_bg: String,
    val widget_middle_header: String
)
