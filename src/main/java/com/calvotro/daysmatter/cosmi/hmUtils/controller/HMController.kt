package com.calvotro.daysmatter.cosmi.hmUtils.controller

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.hmUtils.HiWearHelper
import com.google.gson.Gson

/**
 * One watch vendor's channel to the peer app: HiWearHelper sends every push through each
 * controller. The message is the home list's events as HiWearHelper.WearData JSON.
 */
abstract class HMController(
    @JvmField val mContext: Application,
    @JvmField val peerPkgName: String,
    @JvmField val peerFingerPrint: String
) {
    abstract fun hasAvailableDevices(onResult: (Boolean) -> Unit)

    abstract fun pushMessage(checkAuth: Boolean, request: Boolean, activity: Activity?)

    abstract fun unRegisterConnectListener()

    /** A push that neither asks for permission nor opens a page. */
    fun pushMessage() {
        pushMessage(false, false, null)
    }

    /** The home category's events, or null when they can't be read. */
    fun generateMessageJsonString(): String? {
        val cards = EventRepository.getInstance(mContext).getDateCards("CATEGORY_LOCAL_ID_HOME", false)
            ?: return null
        return Gson().toJson(HiWearHelper.WearData(cards))
    }

    /** Shown only while debug logging is on. */
    fun showDebugToast(text: String) {
        if (!JobLogger.enabled) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
        }
    }
}
