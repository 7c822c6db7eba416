/*
 * Device checks that look at the installed package, query a widget content provider, and read a
 * system property by reflection. Results are cached in fields of the singleton. The class used for
 * property access is chosen once, when the object initializes, and a vendor class is preferred
 * whenever it loads.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import java.lang.reflect.InvocationTargetException

object SystemCompat {

    /**
     * Loading the class only tests that it is present; the name string is what gets kept.
     */
    private val systemPropertiesClassName: String = try {
        Class.forName("com.hihonor.android.os.SystemPropertiesEx")
        "com.hihonor.android.os.SystemPropertiesEx"
    } catch (ignored: ClassNotFoundException) {
        "android.os.SystemProperties"
    }

    /**
     * Cached after the first successful lookup and reused on later calls; it is public, so callers
     * can also set it.
     */
    var packageInfo: PackageInfo? = null
    fun isFreshInstall(context: Context): Boolean {
        try {
            if (packageInfo == null) {
                packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            }
            JobLogger.log("PackageHelper") { "isFreshInstall packageInfo: $packageInfo" }
            // An app that has not been updated since install has equal first-install and
            // last-update times, e.g. both 1000 gives true.
            return packageInfo?.firstInstallTime == packageInfo?.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    private var miuiWidgetChecked = false

    private var miuiWidgetSupported: Boolean = false

    fun isMiuiWidgetSupported(context: Context): Boolean {
        if (miuiWidgetChecked) return miuiWidgetSupported
        val uri = Uri.parse("content://com.miui.personalassistant.widget.external")
        try {
            val res = context.contentResolver.call(
                uri,
                "isMiuiWidgetSupported",
                null,
                null
            )
            if (res != null) {
                miuiWidgetSupported = res.getBoolean("isMiuiWidgetSupported")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The flag is set even after an exception or a null reply, so a failed first probe leaves
        // false for every later call.
        miuiWidgetChecked = true
        return miuiWidgetSupported
    }

    fun supportsMagicApi33(): Boolean {
        // Reads the property through the static get(String, String) of the system properties class.
        val version = runCatching {
            val parameterTypes = arrayOf<Class<*>>(String::class.java, String::class.java)
            val args = arrayOf<Any?>("ro.build.magic_api_level", null)
            val propertiesClass = try {
                Class.forName(systemPropertiesClassName)
            } catch (e: ClassNotFoundException) {
                null
            }
            val getMethod = try {
                propertiesClass?.getDeclaredMethod("get", *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
            val value = try {
                getMethod?.invoke(propertiesClass, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
            value as String?
        }.getOrNull()
        // A missing class, method or property ends up as null here, which counts as unsupported.
        if (version.isNullOrEmpty()) return false
        val level = version.toInt()
        // E.g. a value of "33" gives true and "32" gives false.
        return level >= 33
    }
}
