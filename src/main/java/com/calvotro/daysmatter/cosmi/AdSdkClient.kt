package com.calvotro.daysmatter.cosmi

import android.content.Context

/**
 * Stand-in for the ad SDK client handed to AdManager. Ad services are not rebuilt: one client is
 * kept per process and it requests no ads.
 */
class AdSdkClient private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: AdSdkClient? = null

        @JvmStatic
        fun getInstance(context: Context): AdSdkClient =
            instance ?: synchronized(this) {
                instance ?: AdSdkClient(context.applicationContext).also { instance = it }
            }
    }
}
