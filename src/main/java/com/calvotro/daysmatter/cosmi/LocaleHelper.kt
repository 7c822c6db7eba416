/*
 * Both methods forward the same context to DateCardHelper.isChineseLocale, so they always return
 * the same answer.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context

/** Whether the app shows Chinese text. */
object LocaleHelper {
    @JvmStatic fun isChinese(context: Context?): Boolean = DateCardHelper.isChineseLocale(context)

    @JvmStatic fun isChineseLocale(context: Context?): Boolean = DateCardHelper.isChineseLocale(context)
}
