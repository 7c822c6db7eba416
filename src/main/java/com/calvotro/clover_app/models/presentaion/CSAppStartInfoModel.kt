package com.calvotro.clover_app.models.presentaion

import android.content.Context
import com.google.gson.Gson

/**
 * When the app was installed and last updated (milliseconds) and how often it has started since,
 * kept in preferences for the presentation conditions.
 */
class CSAppStartInfoModel(var lastVersionCode: Int = 0) {
    var appInstallTimeStamp: Long = System.currentTimeMillis()
    var appLastUpdateTimeStamp: Long = appInstallTimeStamp
    var appInstallLaunchTimes: Int = 0
    var appUpdateLaunchTimes: Int = 0

    /** Counts a start (launch or return to the foreground) and saves. */
    fun onAppStart(context: Context, times: Int) {
        appInstallLaunchTimes += times
        appUpdateLaunchTimes += times
        saveModel(context, this)
    }

    companion object {
        private const val PREFERENCES = "PREFERENCE_NAME_APP_START_INFO"
        private const val KEY = "app_start_info"

        /**
         * The stored model; a first start records the install now, and a new version code records
         * an update now and starts its launch and trigger counts again.
         */
        @JvmStatic
        fun getAppStartInfoModel(context: Context, versionCode: Int): CSAppStartInfoModel {
            val json = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY, null)
            val model = if (json == null) CSAppStartInfoModel(versionCode)
            else Gson().fromJson(json, CSAppStartInfoModel::class.java)
            if (model.lastVersionCode != versionCode) {
                model.lastVersionCode = versionCode
                model.appLastUpdateTimeStamp = System.currentTimeMillis()
                model.appUpdateLaunchTimes = 0
                context.applicationContext
                    .getSharedPreferences("PREFERENCE_NAME_FROM_UPDATE_TRIGGER_HISTORY", Context.MODE_PRIVATE)
                    .edit().clear().apply()
            }
            saveModel(context, model)
            return model
        }

        @JvmStatic
        fun saveModel(context: Context, model: CSAppStartInfoModel) {
            context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(KEY, Gson().toJson(model)).apply()
        }
    }
}
