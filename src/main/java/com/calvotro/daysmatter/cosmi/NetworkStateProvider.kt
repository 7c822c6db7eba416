package com.calvotro.daysmatter.cosmi

/** Whether the device is online now, and over which kind of network. */
interface NetworkStateProvider {
    fun isConnected(): Boolean

    fun isWifi(): Boolean

    fun isMobile(): Boolean
}
