/*
 * Lets callers add and remove listeners for multi-window mode changes, each receiving a
 * MultiWindowModeInfo.
 */
package com.calvotro.daysmatter.cosmi

interface MultiWindowModeSource {
    fun addOnMultiWindowModeChangedListener(listener: ResultCallback4<MultiWindowModeInfo>)
    fun removeOnMultiWindowModeChangedListener(listener: ResultCallback4<MultiWindowModeInfo>)
}
