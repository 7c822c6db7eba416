package com.calvotro.daysmatter.cosmi

/**
 * The app's id, version and build as an analytics session reports them.
 */
class AnalyticsSessionConfiguration(
    val appId: String,
    val appVersion: String,
    val appBuild: Int,
)
