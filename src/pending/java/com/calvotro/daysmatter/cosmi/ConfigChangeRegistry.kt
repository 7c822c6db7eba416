/*
 * Contract for adding and removing listeners typed on Android's Configuration, so they can be told
 * about configuration changes.
 */
package com.calvotro.daysmatter.cosmi

import android.content.res.Configuration

interface ConfigChangeRegistry {
    fun addOnConfigurationChangedListener(listener: ResultCallback3<Configuration>)
    fun removeOnConfigurationChangedListener(listener: ResultCallback3<Configuration>)
}
