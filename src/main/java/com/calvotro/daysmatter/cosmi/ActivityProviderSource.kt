package com.calvotro.daysmatter.cosmi

/**
 * Describes an object that provides a [CurrentActivityProvider].
 */
interface ActivityProviderSource {
    /**
     * Returns the [CurrentActivityProvider] for this source.
     */
    fun getActivityProvider(): CurrentActivityProvider
}
