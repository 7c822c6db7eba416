package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View

/**
 * Stand-in for the ad SDK's UI controller. No ad UI is rebuilt, so it reports itself unavailable
 * and AdManager keeps no active controller.
 */
class UiStyleHelper private constructor() {
    fun isAvailable(): Boolean = false

    companion object {
        @JvmField
        val uiController = UiStyleHelper()

        /** The router's "open_page/cs_upgrade_dialog": the upgrade popup over the activity's window. */
        @JvmStatic
        fun applyStyle(activity: Activity, view: View) {
            UpgradePopupHelper.createUpgradePopup(activity, view)
        }
    }
}
