/*
 * Stores and checks a lock passcode in a private SharedPreferences file, and keeps the default
 * lock preferences in step with it. Digit lists are joined by joinIntegers into comma-separated
 * text before being written or compared. writeString stamps a timestamp for fourDigitKey. A null
 * value switches the lock and fingerprint preferences off, and a non-null one switches them on
 * when lockEnabled is true.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.preference.PreferenceManager
import androidx.biometric.BiometricManager

class PasswordLockManager(val context: Context) : ChunkCoder() {

    private val fourDigitKey = "4_dig_password"

    val passwordKey = "password"

    private val timestampKey = "password_timestamp"

    /**
     * Which key is read depends on LockState.isFourDigit; a missing key reads back as the empty
     * string, so it counts as not set.
     */
    override fun isPasswordSet(): Boolean {
        return if (LockState.isFourDigit) {
            !readString(context, passwordKey).isNullOrEmpty()
        } else {
            !readString(context, fourDigitKey).isNullOrEmpty()
        }
    }

    /**
     * Always writes under fourDigitKey; an empty list joins to null, which clears the passcode and
     * turns the lock preferences off in writeString.
     */
    override fun writeChunk(rawPassWord: List<Int>) {
        val password = joinIntegers(rawPassWord)
        return writeString(context, fourDigitKey, password)
    }

    /**
     * True when no passcode is set, or when the joined input matches the value stored under the
     * key isPasswordSet reads; for example, [1,2,3,4] matches a stored "1,2,3,4".
     */
    override fun tryWriteChunk(rawPassWord: List<Int>): Boolean =
        if (LockState.isFourDigit) {
            !(isPasswordSet() && readString(context, passwordKey) != joinIntegers(rawPassWord))
        } else {
            !(isPasswordSet() && readString(context, fourDigitKey) != joinIntegers(rawPassWord))
        }

    fun isLockEnabled(): Boolean {
        // Uses non-short-circuit `and`, so all three are evaluated; every one must be true. The
        // passcode is still to be entered until an unlock, or a passcode just set, clears needLock.
        return isPasswordSet() and
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("PreferenceLockEnabled", false) and
                LockState.needLock
    }

    fun readString(context: Context, key: String): String? {
        val prefs = context.getSharedPreferences("com.calvotro.clover_app.views.CSLocusPassWordView", Context.MODE_PRIVATE)
        return prefs.getString(key, "")
    }

    /**
     * The passcode is saved with commit, so it is on disk before the lock preferences, which are
     * written later with apply.
     */
    fun writeString(context: Context, key: String, value: String?) {
        context.getSharedPreferences("com.calvotro.clover_app.views.CSLocusPassWordView", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putString(key, value)

                if (key == fourDigitKey) {
                    putLong(timestampKey, System.currentTimeMillis())
                }

                commit()
            }
        // The lock preferences always follow the manager's own context, not the one passed in
        if (value == null) {
            PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                .putBoolean("PreferenceLockEnabled", false).apply()
            PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                .putBoolean("PreferenceLockWidgetEnabled", false).apply()
            CSPreferenceStore.setFingerprintEnabled(this.context, false)
        } else if (lockEnabled) {
            PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                .putBoolean("PreferenceLockEnabled", true).apply()
            // A passcode just set counts as an unlock: the screen behind does not ask for it.
            LockState.needLock = false
            // 0 is BiometricManager.BIOMETRIC_SUCCESS, so fingerprint unlock is switched on only
            // when the device can authenticate now.
            if (BiometricManager.from(this.context.applicationContext).canAuthenticate() == 0) {
                CSPreferenceStore.setFingerprintEnabled(this.context, true)
            }
        }
    }

    /**
     * When false, a non-null write saves the passcode without touching the lock preferences or
     * LockState.needLock.
     */
    var lockEnabled = true

    companion object {
        @JvmStatic
        fun joinIntegers(values: List<Int>): String? {
            // Puts a comma before every value and then deletes the first character, so [1,2,3]
            // gives ",1,2,3" and then "1,2,3"; an empty list gives null.
            return if (values.isNotEmpty()) {
                StringBuffer().run {
                    for (v in values) {
                        append(",")
                        append(v)
                    }
                    deleteCharAt(0).toString()
                }
            } else {
                null
            }
        }
    }
}
