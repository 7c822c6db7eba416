package com.calvotro.clover_cloud.models

/**
 * Client part of the device info: whether this install is Pro.
 */
class CSClientInfoModel {
    var pro: Boolean = false
}
