package com.calvotro.daysmatter.cosmi

import android.content.Context
import java.util.Locale

/** Whether the app shows Chinese text, and a locale's script. */
object LocaleHelper {
    @JvmStatic fun isChinese(context: Context?): Boolean = DateCardHelper.isChineseLocale(context)

    @JvmStatic fun isChineseLocale(context: Context?): Boolean = DateCardHelper.isChineseLocale(context)

    @JvmStatic fun getScript(locale: Locale): String = locale.script
}
