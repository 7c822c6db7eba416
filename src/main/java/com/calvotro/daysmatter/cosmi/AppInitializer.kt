/*
 * When constructed, computes the current time in whole seconds since the epoch and reads the
 * application's debug mode flag.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

class AppInitializer {

    init {
        val version = System.currentTimeMillis() / 1000
        version.toString()
        AppApplication.debugMode
    }

}
