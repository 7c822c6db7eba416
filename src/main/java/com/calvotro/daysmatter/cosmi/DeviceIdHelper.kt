/*
 * Produces an identifier for the device by trying three sources in turn: the ANDROID_ID setting, a
 * MediaDrm property turned into hex, and an install token kept in shared preferences. getDeviceId
 * drives the chain and moves to the next source each time one yields null. The ANDROID_ID lookup
 * is cached in cachedAndroidId for the life of the process, and the install token lives in
 * PopupPrefs, so later calls give the same value.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings

import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

object DeviceIdHelper {
    /**
     * Holds the raw setting value, even one later rejected as empty or all zeros, so that check
     * runs again on every call.
     */
    var cachedAndroidId: String? = null

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        JobLogger.log("CSDeviceIdHelper") {
            "getAndroidId cachedAndroidId:" + cachedAndroidId
        }
        var result = cachedAndroidId
        if (result == null) {
            try {
                result =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                cachedAndroidId = result
            } catch (e: Exception) {
                return null
            }
        }
        JobLogger.log("CSDeviceIdHelper") {
            "getAndroidId result:" + result
        }
        // Rejects null, empty and all-zero values: "0000" matches [0]+ and gives null, while
        // "00a0" is returned as it is.
        if (!(result == null || result.length <= 0)) {
            val matcher: Matcher = Pattern.compile("[0]+").matcher(result)
            if (!matcher.matches()) {
                return result
            }
        }
        return null
    }

    /**
     * 获取设备唯一标识
     * @param context
     * @return 设备唯一标识
     */
    fun getDeviceId(context: Context): String? {
        var result: String?
        try {
            result = getAndroidId(context)
            if (result == null) {
                result = getMediaDrmId()
                if (result == null) {
                    result = getInstallToken2(context)
                }
            }
        } catch (e: Exception) {
            // Used only when a source throws past its own exception handling.
            result = "00000001"
        }
        return result
    }

    fun getMediaDrmId(): String? {
        var mediaDrm: MediaDrm? = null
        try {
            mediaDrm = MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
            // Each byte gives two hex digits, so the 32-character cut needs at least 16 bytes; a
            // shorter array makes substring throw, and the catch turns that into null.
            val propertyByteArray = mediaDrm.getPropertyByteArray("deviceUniqueId")
            val hexId = toHexString(propertyByteArray)
            // 只保留前 32 个十六进制字符
            return hexId.substring(0, 32)
        } catch (e: Exception) {
            return null
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mediaDrm?.release()
            else mediaDrm?.release()
        }
    }

    fun toHexString(byteArray: ByteArray): String {
        return buildString {
            append("")
            var idx = 0
            for (b in byteArray) {
                if (++idx > 1) append("")
                // %02x on a Byte prints the unsigned value, so 10 becomes "0a" and -1 becomes
                // "ff".
                append(String.format("%02x", b))
            }
            append("")
        }
    }

    fun getInstallToken2(context: Context): String {
        // Reads the stored popup preferences while alertChecked is still false, before
        // installToken is tested.
        if (!PopupPrefs.alertChecked) {
            PopupPrefs.loadPreferences(context)
        }
        if (PopupPrefs.installToken == null) {
            // The token is generated only when none is held, and it is written under
            // PREFERENCE_INSTALL_TOKEN with apply(), which saves in the background.
            PopupPrefs.installToken = MarketLauncher.generateUuid()
            context.applicationContext
                .getSharedPreferences("PREFERENCE_NAME_POPUPS", Context.MODE_PRIVATE)
                .edit()
                .putString(
                    "PREFERENCE_INSTALL_TOKEN",
                    PopupPrefs.installToken
                )
                .apply()
        }
        return PopupPrefs.installToken!!
    }
}
