/*
 * Companion helpers map the app's locale resource to an AppLanguage, pack bit fields into a
 * BigInteger, read system properties, and wrap coroutine cancellation and executors. Instances
 * read an OAID from a vendor content provider and write hidden View state through reflection. The
 * reflective lookups are cached in companion fields, so all instances share one result, including
 * a failed one.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.calvotro.clover_app.R
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * romType 6 is the nubia OAID reader (getOaid ignores it). Left out of this merged class: the OAID
 * provider choice by brand (a private function nothing called; its Xiaomi and Oppo providers are
 * missing and the others wait on unserved vendor SDKs) and a measurement setting reader
 * (ThreadStateHolder, which does not exist, over DxProvider settings).
 */
class DeviceUtils(private val romType: Int) : IdProvider {

    companion object {
        private var viewFlagsField: Field? = null
        private var viewFlagsResolved = false
        private var setFrameResolved = false
        private var setFrameMethod: Method? = null

        fun getAppLanguage(context: Context): AppLanguage {
            // Any other locale string falls back to EN, so isChineseLocale is true only for the
            // two Chinese variants.
            return when (context.getString(R.string.cs_app_locale)) {
                "en" -> AppLanguage.EN
                "jp" -> AppLanguage.JP
                "zh-Hans" -> AppLanguage.ZH_HANS
                "zh-Hant" -> AppLanguage.ZH_HANT
                else -> AppLanguage.EN // default is english
            }
        }

        fun isChineseLocale(context: Context): Boolean {
            val locale = getAppLanguage(context)
            return locale == AppLanguage.ZH_HANS || locale == AppLanguage.ZH_HANT
        }

        fun buildPackedBits(x: Int, y: BigInteger): BigInteger {
            // dt = ceil(x/4) - 1: x from 1 to 4 gives 0, 5 to 8 gives 1, and 29 to 32 gives 7, the
            // largest value that fits the three bits it fills.
            val dt = ceil(x / 4.0f) - 1
            // Opens a three-bit gap at bits 61 to 63: bits 0 to 60 of y stay put, higher bits move
            // up three, and dt fills the gap; x = 5 and y = 1 give 2^61 + 1.
            val withDt = y.shiftLeft(3).and(BigInteger.valueOf(2).pow(64).minus(BigInteger.ONE).not())
                .or(y and BigInteger.valueOf(2).pow(61).minus(BigInteger.ONE))
                .or(BigInteger.valueOf(dt.toLong()).shiftLeft(61))
            println("hex1: ${withDt.toString(10)}")
            // Keeps bits 0 to 75 and shifts higher bits up four, leaving bits 76 to 79 zero;
            // values below 2^76, like the one above, pass through unchanged.
            val packed = withDt.shiftLeft(4).and(BigInteger.valueOf(2).pow(80).minus(BigInteger.ONE).not())
                .or(withDt and BigInteger.valueOf(2).pow(76).minus(BigInteger.ONE))
            println("hex2: ${packed.toString(10)}")
            return packed
        }

        private fun getSystemProperty(propName: String?): String? {
            var value: String? = ""
            // Calls android.os.SystemProperties.get through reflection; any Throwable is swallowed
            // and the initial value is returned unchanged.
            try {
                val spClz = Class.forName("android.os.SystemProperties")
                val method = spClz.getDeclaredMethod("get", String::class.java)
                value = method.invoke(null, propName) as String?
            } catch (th: Throwable) {
            }
            return value
        }

        fun cancelFromContext(context: CoroutineContext, cancelException: CancellationException) {
            // Cancels only the Job element of the context; a context with no Job is left alone.
            context[Job]?.cancel(cancelException)
        }

        fun createDispatcher(executor: Executor): CoroutineDispatcher {
            val isDirectExecutor = executor is DiscardingExecutor
            return executor.asCoroutineDispatcher()
        }
    }

    override fun getOaid(context: Context?): String? {
        if (context == null) {
            return null
        }
        var oaid: String? = null
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        // A null cursor or one with no rows leaves oaid null, and only the first row is read.
        if (cursor != null) {
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
            }
            cursor.close()
        }

        return oaid
    }

    fun setViewFrame(view: View, l: Int, t: Int, r: Int, b: Int) {
        // The lookup runs once per process: the flag is set even if setFrame is not found, and a
        // null method then makes every call a no-op.
        if (!setFrameResolved) {
            try {
                val declaredMethod =
                    View::class.java.getDeclaredMethod(
                        "setFrame",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                declaredMethod.isAccessible = true
                setFrameMethod = declaredMethod
            } catch (e: NoSuchMethodException) {
            }
            setFrameResolved = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                method.invoke(view, l, t, r, b)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Exceptions thrown by setFrame itself are unwrapped from the reflection wrapper
                // and rethrown unchecked, while access failures are silently ignored.
                throw RuntimeException(e.cause)
            }
        }
    }

    fun setViewFlagsBits(value: Int, view: View) {
        if (!viewFlagsResolved) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                declaredField.isAccessible = true
                viewFlagsField = declaredField
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsResolved = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                field.setInt(
                    view,
                    value or (field.getInt(view) and 0xc.inv())
                )
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
