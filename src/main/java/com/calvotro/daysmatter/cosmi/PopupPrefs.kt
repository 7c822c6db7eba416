package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.content.SharedPreferences

/**
 * The popup, privacy, fingerprint and server-address preferences, under the names most callers
 * use. The values live in CSPreferenceStore (loaded by its loadPreferences); this reads and
 * writes them there, so both names see the same state.
 */
object PopupPrefs {
    var alertChecked: Boolean
        get() = CSPreferenceStore.alertChecked
        set(value) {
            CSPreferenceStore.alertChecked = value
        }
    val isInitialized: Boolean get() = CSPreferenceStore.alertChecked
    val isLoaded: Boolean get() = CSPreferenceStore.alertChecked

    var installToken: String?
        get() = CSPreferenceStore.installToken
        set(value) {
            CSPreferenceStore.installToken = value
        }
    var customBackupDirs: MutableSet<String>?
        get() = CSPreferenceStore.customBackupDirs
        set(value) {
            CSPreferenceStore.customBackupDirs = value
        }
    val popupsJson: String? get() = CSPreferenceStore.popupsJson

    /** Server addresses set on the debug screen (CPKCCU, CPKCUU, CPKCSU); null means the default. */
    val cloudPageBaseUrl: String? get() = CSPreferenceStore.cpkccu
    val CLOUD_PAGE_URL: String? get() = CSPreferenceStore.cpkccu
    val USER_URL: String? get() = CSPreferenceStore.cpkcuu
    val SYNC_URL: String? get() = CSPreferenceStore.cpkcsu

    /** Addresses of the other servers, kept beside the ones above; unset means the code's own address. */
    const val ANALYTICS_URL_KEY = "SERVER_URL_ANALYTICS"
    const val HISTORY_URL_KEY = "SERVER_URL_HISTORY"
    const val NEWS_URL_KEY = "SERVER_URL_NEWS"
    const val HELP_URL_KEY = "SERVER_URL_HELP"
    const val PAY_URL_KEY = "SERVER_URL_PAY"
    const val SENTRY_DSN_KEY = "SERVER_SENTRY_DSN"
    @JvmStatic fun serverUrl(context: Context, key: String, default: String): String =
        alertPreferences(context).getString(key, null) ?: default

    @JvmStatic fun loadPreferences(context: Context?) = CSPreferenceStore.loadPreferences(context)
    @JvmStatic fun checkIfAlreadySeen(context: Context?) = CSPreferenceStore.loadPreferences(context)
    @JvmStatic fun checkLoad(context: Context?) = CSPreferenceStore.loadPreferences(context)
    @JvmStatic fun alertPreferences(context: Context?): SharedPreferences = CSPreferenceStore.alertPreferences(context)
    @JvmStatic fun isPrivacyConfirmed(context: Context?): Boolean = CSPreferenceStore.isPrivacyConfirmed(context)
    @JvmStatic fun setPrivacyConfirmed(context: Context?, confirmed: Boolean) = CSPreferenceStore.setPrivacyConfirmed(context, confirmed)
    @JvmStatic fun isFingerprintEnabled(context: Context?): Boolean = CSPreferenceStore.isFingerprintEnabled(context)
    @JvmStatic fun setFingerprintEnabled(context: Context?, enabled: Boolean) = CSPreferenceStore.setFingerprintEnabled(context, enabled)
}
