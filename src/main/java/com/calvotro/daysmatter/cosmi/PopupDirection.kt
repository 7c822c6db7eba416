package com.calvotro.daysmatter.cosmi

/**
 * The window edge a banner or popup slides in from (and back out to).
 */
enum class PopupDirection {
    TOP,
    BOTTOM,
}
