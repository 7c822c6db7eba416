/*
 * Process-wide analytics state shared across objects: the application, session configuration,
 * extra values and a configured flag.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application

internal object AnalyticsGlobals {
    lateinit var application: Application
    lateinit var sessionConfiguration: CSAnalyticsSessionConfiguration
    val extras = mutableMapOf<String, Any>()
    var configured = false
}
