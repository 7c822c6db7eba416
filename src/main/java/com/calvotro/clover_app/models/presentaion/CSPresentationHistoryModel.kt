package com.calvotro.clover_app.models.presentaion

import android.content.Context
import com.calvotro.daysmatter.cosmi.CSPreferenceStore
import com.calvotro.daysmatter.cosmi.PresentationManager
import com.calvotro.daysmatter.cosmi.TriggerEventStore
import com.google.gson.Gson

/**
 * How often a presentation (or a group of them) has been shown and dismissed, stored as JSON under
 * its name in the presentation history preferences. Times are in milliseconds.
 */
class CSPresentationHistoryModel(val name: String) {
    var times_from_install: Int = 0
    var times_from_update: Int = 0
    var dismiss_times_from_install: Int = 0
    var dismiss_times_from_update: Int = 0
    var last_present: Long = 0
    var last_dismiss: Long = 0
    /** The app's launch count at the last dismissal. */
    var last_dismiss_app_launch_times: Int = 0
    /** How often the current trigger had fired since install when it was last shown. */
    var last_show_trigger_times: Int = 0
    /** The version the from_update counts belong to. */
    var version_code: Int = 0

    /** Records one showing and saves. */
    fun onPresent(context: Context, appStartInfo: CSAppStartInfoModel) {
        startVersion(appStartInfo.lastVersionCode)
        times_from_install++
        times_from_update++
        last_present = System.currentTimeMillis()
        val trigger = PresentationManager.currentTrigger
        if (trigger != null) {
            TriggerEventStore.onShown(trigger)
            last_show_trigger_times = context.applicationContext
                .getSharedPreferences("PREFERENCE_NAME_TRIGGER_HISTORY", Context.MODE_PRIVATE)
                .getInt(trigger, 0)
        }
        save(context)
    }

    /** Records one dismissal and saves. */
    fun onDismiss(context: Context) {
        startVersion(PresentationManager.currentAppStartInfo.lastVersionCode)
        dismiss_times_from_install++
        dismiss_times_from_update++
        last_dismiss = System.currentTimeMillis()
        last_dismiss_app_launch_times = PresentationManager.currentAppStartInfo.appInstallLaunchTimes
        save(context)
    }

    // An update starts the from_update counts again.
    private fun startVersion(versionCode: Int) {
        if (version_code != versionCode) {
            version_code = versionCode
            times_from_update = 0
            dismiss_times_from_update = 0
        }
    }

    fun save(context: Context) {
        CSPreferenceStore.presentationPreferences(context).edit().putString(name, Gson().toJson(this)).apply()
    }

    companion object {
        /** The stored history of a name, or an empty one. */
        @JvmStatic
        fun getModelByName(context: Context, name: String): CSPresentationHistoryModel {
            val json = CSPreferenceStore.presentationPreferences(context).getString(name, null)
                ?: return CSPresentationHistoryModel(name)
            return Gson().fromJson(json, CSPresentationHistoryModel::class.java)
        }

        @JvmStatic
        fun clearAll(context: Context) {
            CSPreferenceStore.presentationPreferences(context).edit().clear().apply()
        }

        @JvmStatic
        fun deleteModelByName(context: Context, name: String) {
            CSPreferenceStore.presentationPreferences(context).edit().remove(name).apply()
        }
    }
}
