/*
 * Describes one analytics session plus app, device and timezone details, all captured at
 * construction. The session id and its start time in epoch seconds are rotated by updateSession.
 * build() refreshes the duration before Gson writes every field, nested info objects included,
 * under its property name.
 */
package com.calvotro.clover_app.analytics

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.calvotro.daysmatter.cosmi.AnalyticsSessionConfiguration
import com.calvotro.daysmatter.cosmi.DensityUtil
import com.calvotro.daysmatter.cosmi.DeviceIdHelper
import com.calvotro.daysmatter.cosmi.DeviceUtils
import com.calvotro.daysmatter.cosmi.MarketLauncher
import com.google.gson.Gson
import java.math.BigInteger
import java.util.Locale
import java.util.TimeZone

class CSAnalyticsSession(
    context: Context,
    app_target: String,
    configuration: AnalyticsSessionConfiguration,
) {
    class AppInfo(
        configuration: AnalyticsSessionConfiguration
    ) {
        val app_build: String = configuration.appBuild.toString()
    }

    class DeviceInfo(
        context: Context
    ) {
        val os_family: String = "android"

        val system_version: String = Build.VERSION.RELEASE
        val device_brand: String = Build.BRAND
        val device_model: String = Build.MODEL

        val device_language: String = Locale.getDefault().isO3Language

        val pixel_per_inch: String = DensityUtil.setDensity(context).toString()
        val pixel_per_pixel: String = Resources.getSystem().displayMetrics.density.toString()

        val is_simulator: String = "false"
        val default_orientation: String = "portrait"
    }

    class TimezoneInfo {
        val device_timezone: String = TimeZone.getDefault().id
        /**
         * rawOffset excludes daylight saving, so UTC+8 gives "28800" all year and a summer shift
         * is not reflected.
         */
        val device_time_offset: String = (TimeZone.getDefault().rawOffset / 1000).toString()
    }

    var session_id = MarketLauncher.generateUuid()

    val app_id = configuration.appId
    val app_version = configuration.appVersion
    val app_target: String = app_target

    var time: Long = System.currentTimeMillis() / 1000;
    var duration: Long = 0


    /**
     * Duration is seconds since time; a zero or negative difference, such as after the clock moved
     * back, leaves the previous value.
     */
    private fun refreshDuration() {
        val duration = System.currentTimeMillis() / 1000 - this.time
        if (duration > 0) {
            this.duration = duration
        }
    }

    val lang: String = Locale.getDefault().toLanguageTag()
    val platform: String = "android"

    val app: AppInfo = AppInfo(configuration)

    val device: DeviceInfo = DeviceInfo(context)
    val timezone: TimezoneInfo = TimezoneInfo()

    /**
     * Turns the device id into UUID text by reading it as a hexadecimal number. Ids over 32
     * characters are cut to their first 31, shorter ones go through DeviceUtils.buildPackedBits,
     * and any failure, such as a non-hex or empty id, falls back to the raw id.
     */
    val device_uuid: String = run {
        val did = DeviceIdHelper.getDeviceId(context) ?: ""
        val input = if (did.length > 32) did.substring(0, 31) else did
        try {
            var bigInt = BigInteger(input.lowercase(Locale.getDefault()), 16)
            println("raw hex: ${bigInt.toString(10)}")

            if (did.length < 32) {
                bigInt =
                    DeviceUtils.buildPackedBits(did.length, bigInt)
            }

            // Slices the low 128 bits into 32-16-16-16-48-bit fields; id
            // 0123456789abcdef0123456789abcdef formats as 01234567-89ab-cdef-0123-456789abcdef.
            val timeLow = bigInt.shiftRight(96).and(BigInteger.valueOf(0xFFFFFFFFL)).toLong()
            val timeMid = bigInt.shiftRight(80).and(BigInteger.valueOf(0xFFFF)).toLong()
            val timeHiAndVersion = bigInt.shiftRight(64).and(BigInteger.valueOf(0xFFFF)).toLong()
            val clockSeq = bigInt.shiftRight(48).and(BigInteger.valueOf(0xFFFF)).toLong()
            val node = bigInt.and(BigInteger.valueOf(0xFFFFFFFFFFFFL)).toLong()

            java.lang.String.format(
                "%08x-%04x-%04x-%04x-%012x",
                timeLow,
                timeMid,
                timeHiAndVersion,
                clockSeq,
                node,
            )
        } catch (e: Exception) {
            did
        }
    }


    fun updateSession() {
        // A new id starts only once more than 900 seconds have passed since time, and time is
        // reset with it; calls within that window keep the session.
        val interval: Long = 60 * 15;
        val lastTime = System.currentTimeMillis() / 1000 - this.time
        if (lastTime > interval) {
            this.session_id = MarketLauncher.generateUuid()
            this.time = System.currentTimeMillis() / 1000
        }
    }

    fun build(): String {
        this.refreshDuration()
        val gson: Gson = Gson()
        return gson.toJson(this)
    }
}
