/*
 * Implements NetworkStateProvider; each check queries the active network afresh, so nothing is
 * cached between calls.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.net.ConnectivityManager

/** The network state as the system's ConnectivityManager reports the active network. */
class NetworkStateManager(context: Context) : NetworkStateProvider {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A network that is present but not connected yields null, so all three checks then report
     * false.
     */
    @Suppress("DEPRECATION")
    private fun activeType(): Int? = connectivityManager.activeNetworkInfo?.takeIf { it.isConnected }?.type

    override fun isConnected(): Boolean = activeType() != null

    override fun isWifi(): Boolean = activeType() == ConnectivityManager.TYPE_WIFI

    override fun isMobile(): Boolean = activeType() == ConnectivityManager.TYPE_MOBILE
}
