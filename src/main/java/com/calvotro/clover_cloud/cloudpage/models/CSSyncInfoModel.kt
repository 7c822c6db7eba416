package com.calvotro.clover_cloud.cloudpage.models

import com.google.gson.annotations.SerializedName

/** The "_sync_info" store value of the cloud pages: whether cloud sync is switched on. */
class CSSyncInfoModel {
    @SerializedName(value = "is_enable_sync", alternate = ["isEnableSync", "enable_sync"])
    var isEnableSync: Boolean = false
}
