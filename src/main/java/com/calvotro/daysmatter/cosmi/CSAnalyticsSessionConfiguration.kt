/*
 * Immutable app identity sent as request headers: app id, version name and build number.
 */
package com.calvotro.daysmatter.cosmi

internal data class CSAnalyticsSessionConfiguration(val app_id: String = "YOUR_APP_ID",
                                                    val app_version: String = "2.0.57",
                                                    val app_build: Int = 340)
