/*
 * Static helpers for the sign-in and sign-up forms. The main one is validate, which checks an
 * EditText's text against a rule chosen by the view's id. When the text is rejected, it shows a
 * toast and returns null. The other helpers format a status string, read a hidden system property
 * by reflection, and choose a fallback class loader.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast
import com.calvotro.clover_cloud.R
import java.util.regex.Pattern

// The measurement setting reader merged in here (a MaterialColorSource whose value read
// ThreadStateHolder / Backend, none of which exists or is served) is left out: nothing used it.
open class InputValidator(
    @JvmField val type: Int
) {

    companion object {

        /**
         * Wraps each part in braces: formatResult(6001, "x", "") gives
         * "resultStatus={6001};memo={x};result={}".
         */
        fun formatResult(resultStatus: Int, memo: String, result: String): String {
            return StringBuilder("resultStatus={").append(resultStatus).append("};memo={").append(memo).append("};result={")
                .append(result).append("}").toString()
        }

        /**
         * Builds the fixed status string for a cancelled action, with code 6001 and an empty
         * result.
         */
        fun userCanceled(): String {
            val resultStatus = 6001
            val memo = "用户取消"
            val result = ""
            return InputValidator.formatResult(resultStatus, memo, result)
        }

        /**
         * Calls the hidden static android.os.SystemProperties.get(key, "") by reflection; any
         * exception is swallowed and the empty default is returned.
         */
        @SuppressLint("PrivateApi")
        fun getSystemProperty(key: String?): String? {
            var value: String? = ""
            try {
                val clz = Class.forName("android.os.SystemProperties")
                val method = clz.getMethod("get", String::class.java, String::class.java)
                value = method.invoke(clz, key, "") as String?
            } catch (iAe: Exception) { }

            return value
        }

        /**
         * Falls back in order: the given loader, then the current thread's context loader, then
         * the system class loader.
         */
        fun fixOeParam(classLoader: ClassLoader?): ClassLoader? {
            var effectiveLoader = classLoader
            if (effectiveLoader == null) {
                effectiveLoader = Thread.currentThread().contextClassLoader
                if (effectiveLoader == null) {
                    effectiveLoader = ClassLoader.getSystemClassLoader()
                }
            }
            return effectiveLoader
        }

        /**
         * Returns the accepted text, or null after showing a field-specific toast; callers such as
         * SignInClickHandler treat null as a signal to mark the field as invalid.
         */
        fun validate(editText: EditText): String? {
            val mContext = editText.context
            val value = editText.text.toString()
            when (editText.id) {
                R.id.edit_signup_email -> {
                    val matches = try {
                        !value.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(value).matches()
                    } catch (ignored: Exception) {
                        false
                    }
                    if (matches) {
                        return value
                    } else {
                        Toast.makeText(mContext, R.string.cs_user_sign_up_error_email, Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.edit_signin_password, R.id.edit_signup_password -> {
                    // Example: "12345" is rejected with a toast, and "123456" is returned.
                    if (value.length >= 6) {
                        return value
                    } else {
                        Toast.makeText(mContext, R.string.cs_user_sign_up_error_password, Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.edit_signup_name -> {
                    // Names shorter than 8 characters are rejected before the pattern runs.
                    if (value.length < 8) {
                        Toast.makeText(mContext, R.string.cs_user_sign_up_error_name, Toast.LENGTH_SHORT).show()
                    } else {
                        val matches = try {
                            // The name must start with a letter, followed by letters or digits,
                            // with at most one underscore that is not the last character:
                            // "abc_1234" passes, and "1abcdefg" fails.
                            val pattern = Pattern.compile("[A-Za-z][A-Za-z0-9]*_?[A-Za-z0-9]+")
                            !value.isEmpty() && pattern.matcher(value).matches()
                        } catch (ignored: Exception) {
                            false
                        }
                        if (matches) {
                            return value
                        } else {
                            Toast.makeText(mContext, R.string.cs_user_sign_up_error_name_number, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // The sign-in name is returned unchecked, even when it is empty.
                R.id.edit_signin_name -> return value
                else -> if (value.isEmpty()) {
                    // Fields with no rule return null for empty text and produce no toast.
                    return null
                } else {
                    return value
                }
            }
            return null
        }

        @JvmField
        var enabled = false
        @JvmField
        var storedValue: String? = null
    }

}
