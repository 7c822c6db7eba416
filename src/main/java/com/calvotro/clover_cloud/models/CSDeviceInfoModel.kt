/*
 * Builds a device description to be sent as form fields: OS version from a system property, brand
 * and model from Build, plus the caller's uuid and pro flag stored on the client info.
 */
package com.calvotro.clover_cloud.models

import android.os.Build

class CSDeviceInfoModel(device_uuid: String, pro: Boolean) {
    var device_model: String = "Android"
    var device_os: String
    var device_uuid: String = ""
    var client_info: CSClientInfoModel
    var device_name: String

    init {
        var version: String? = try {
            System.getProperty("os.version")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // A missing property or a thrown exception both end up as an empty string.
        this.device_os = version.orEmpty()
        this.device_uuid = ""
        this.client_info = CSClientInfoModel()
        this.device_name = "${Build.BRAND} ${Build.MODEL}"
        this.device_uuid = device_uuid
        this.client_info.pro = pro;
    }

    /**
     * Keys use bracketed nesting, and pro becomes the string "true" or "false".
     */
    fun toMap():Map<String, String>{
        return mapOf (
            "device[device_model]" to device_model,
            "device[device_os]" to device_os,
            "device[device_uuid]" to device_uuid,
            "device[device_name]" to device_name,
            "device[client_info][pro]" to client_info.pro.toString()
        );
    }
}
