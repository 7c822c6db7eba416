package com.calvotro.daysmatter.cosmi

/**
 * Stand-in for the ad SDK's UI controller. No ad UI is rebuilt, so it reports itself unavailable
 * and AdManager keeps no active controller.
 */
class UiStyleHelper private constructor() {
    fun isAvailable(): Boolean = false

    companion object {
        @JvmField
        val uiController = UiStyleHelper()
    }
}
