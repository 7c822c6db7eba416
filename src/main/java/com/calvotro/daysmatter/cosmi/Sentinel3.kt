/*
 * Provides one shared Default instance for use as a sentinel value.
 */
package com.calvotro.daysmatter.cosmi

abstract class Sentinel3 {
    class Default : Sentinel3()

    interface Marker

    companion object {
        @JvmField
        val sentinel: Default = Default()
    }
}
