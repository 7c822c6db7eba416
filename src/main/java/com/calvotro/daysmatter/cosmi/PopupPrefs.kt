package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.content.SharedPreferences

/**
 * The popup, privacy, fingerprint and server-address preferences, under the names most callers
 * use. The values live in PreferenceStore4 (loaded by its loadPreferences); this reads and
 * writes them there, so both names see the same state.
 */
object PopupPrefs {
    var alertChecked: Boolean
        get() = PreferenceStore4.alertChecked
        set(value) {
            PreferenceStore4.alertChecked = value
        }
    val isInitialized: Boolean get() = PreferenceStore4.alertChecked
    val isLoaded: Boolean get() = PreferenceStore4.alertChecked

    var installToken: String?
        get() = PreferenceStore4.installToken
        set(value) {
            PreferenceStore4.installToken = value
        }
    var customBackupDirs: MutableSet<String>?
        get() = PreferenceStore4.customBackupDirs
        set(value) {
            PreferenceStore4.customBackupDirs = value
        }
    val popupsJson: String? get() = PreferenceStore4.popupsJson

    /** Server addresses set on the debug screen (CPKCCU, CPKCUU, CPKCSU); null means the default. */
    val cloudPageBaseUrl: String? get() = PreferenceStore4.cpkccu
    val CLOUD_PAGE_URL: String? get() = PreferenceStore4.cpkccu
    val USER_URL: String? get() = PreferenceStore4.cpkcuu
    val SYNC_URL: String? get() = PreferenceStore4.cpkcsu

    /** Addresses of the other servers, kept beside the ones above; unset means the code's own address. */
    const val ANALYTICS_URL_KEY = "SERVER_URL_ANALYTICS"
    const val HISTORY_URL_KEY = "SERVER_URL_HISTORY"
    const val NEWS_URL_KEY = "SERVER_URL_NEWS"
    const val HELP_URL_KEY = "SERVER_URL_HELP"
    const val PAY_URL_KEY = "SERVER_URL_PAY"
    const val SENTRY_DSN_KEY = "SERVER_SENTRY_DSN"
    @JvmStatic fun serverUrl(context: Context, key: String, default: String): String =
        alertPreferences(context).getString(key, null) ?: default

    @JvmStatic fun loadPreferences(context: Context?) = PreferenceStore4.loadPreferences(context)
    @JvmStatic fun checkIfAlreadySeen(context: Context?) = PreferenceStore4.loadPreferences(context)
    @JvmStatic fun checkLoad(context: Context?) = PreferenceStore4.loadPreferences(context)
    @JvmStatic fun alertPreferences(context: Context?): SharedPreferences = PreferenceStore4.alertPreferences(context)
    @JvmStatic fun isPrivacyConfirmed(context: Context?): Boolean = PreferenceStore4.isPrivacyConfirmed(context)
    @JvmStatic fun setPrivacyConfirmed(context: Context?, confirmed: Boolean) = PreferenceStore4.setPrivacyConfirmed(context, confirmed)
    @JvmStatic fun isFingerprintEnabled(context: Context?): Boolean = PreferenceStore4.isFingerprintEnabled(context)
    @JvmStatic fun setFingerprintEnabled(context: Context?, enabled: Boolean) = PreferenceStore4.setFingerprintEnabled(context, enabled)
}
