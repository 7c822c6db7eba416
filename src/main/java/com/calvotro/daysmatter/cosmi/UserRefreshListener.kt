package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity

/**
 * Callback of the account security page (settings page 3). Its rows (email, password, delete
 * account) act through the router; none of them shows an image or reports a click here.
 */
class UserRefreshListener(val settingActivity: SettingActivity) : UserSettingsAdapter.SettingsCallback {
    override fun getRouter(): CloudSyncController = CloudSyncController.Provider.getInstance(settingActivity)

    override fun onItemClick(context: Context, view: View, i: Int) {
    }

    override fun attachImageView(imageView: ImageView?, i: Int) {
    }
}
