package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap

/**
 * What a permission request shows: an optional explaining dialog (title, text, icon), then an
 * optional banner over the system prompt (title, subtitle, icon). limitSeconds, when set, keeps
 * the same permissions from being asked again within that many seconds.
 */
class PermissionRequestConfig @JvmOverloads constructor(
    @JvmField var limitSeconds: Long? = null,
    @JvmField var dialogTitle: String? = null,
    @JvmField var dialogContent: String? = null,
    @JvmField var dialogIcon: Bitmap? = null,
    @JvmField var bannerIcon: Bitmap? = null,
    @JvmField var bannerTitle: String? = null,
    @JvmField var bannerSubTitle: String? = null,
)
