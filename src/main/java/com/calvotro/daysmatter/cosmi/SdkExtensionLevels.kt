/*
 * Sets extensionLevel to 0, then on Android R and later queries SdkExtensions for several levels
 * without storing the results. Below R, a lambda that returns 0 is used instead, so SdkExtensions,
 * which exists only from R, is never called there.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtensionLevels {
val extensionLevel: Int

    init {
        extensionLevel = 0
        val sdkInt = Build.VERSION.SDK_INT
        val readExtensionVersion: (Int) -> Int = when {
            sdkInt >= Build.VERSION_CODES.R -> ExtensionVersionReader::readExtensionVersion
            else -> { _ -> 0 }
        }
        readExtensionVersion(Build.VERSION_CODES.R)
        readExtensionVersion(31)
        readExtensionVersion(33)
        readExtensionVersion(1000000)
    }
    /**
     * Referenced only in the R-and-later branch of init.
     */
    object ExtensionVersionReader {
        fun readExtensionVersion(i: Int): Int {
            return SdkExtensions.getExtensionVersion(i)
        }
    }
}
