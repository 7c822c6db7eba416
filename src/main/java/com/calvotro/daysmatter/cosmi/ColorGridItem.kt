package com.calvotro.daysmatter.cosmi

// Data class for our color grid items
data class ColorGridItem(val id: String, val color: Int)
