/*
 * Holds optional settings for a permission request: a rate limit in seconds, banner texts and
 * icon, and dialog texts and icon. Only dialogIcon can be reassigned.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap

data class CSPermissionRequestConfig(
    val limitSeconds: Long? = null,
    val bannerTitle: String? = null,
    val bannerSubTitle: String? = null,
    val bannerIcon: Bitmap? = null,

    var dialogIcon: Bitmap? = null,

    val dialogTitle: String? = null,
    val dialogContent: String? = null,
)
