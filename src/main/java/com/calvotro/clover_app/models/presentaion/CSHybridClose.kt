package com.calvotro.clover_app.models.presentaion

/**
 * The close button of a server popup: hidden or not, its margins (dp) and title, whether a tap
 * outside also closes it, and a countdown in seconds (0 for none) with what happens when it ends
 * (0 and 1 close the popup, 2 enables the button).
 */
class CSHybridClose {
    var hidden: Boolean = false
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0
    var title: String? = null
    var close_with_bg: Boolean = false
    var countdown: Int = 0
    var countdown_action: Int = 0
}
