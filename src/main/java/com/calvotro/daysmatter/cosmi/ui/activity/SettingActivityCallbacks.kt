/*
 * Connects the settings list adapter to SettingActivity. It loads the signed-in user's cover or
 * avatar into image rows, supplies the cloud sync controller, and handles taps on two row types.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.calvotro.daysmatter.cosmi.CloudSyncController
import com.calvotro.daysmatter.cosmi.UserSettingsAdapter

class SettingActivityCallbacks(val settingActivity: SettingActivity)
    : UserSettingsAdapter.SettingsCallback {

    override fun attachImageView(imageView: ImageView?, viewType: Int) {
        val user = settingActivity.user
        // Nothing is loaded when no user is set. Otherwise view type 101 gets the cover image and
        // type 100 gets the avatar.
        if (user == null) {
            return
        }
        if (viewType == 101) {
            imageView?.let { UniversalImageLoaderFacade.displayImage(it, user.cover) }
        } else if (viewType == 100) {
            imageView?.let { UniversalImageLoaderFacade.displayImage(it, user.avatar) }
        }
    }

    override fun getRouter(): CloudSyncController = CloudSyncController.Provider.getInstance(settingActivity)

    override fun onItemClick(context: Context, v: View, viewType: Int) {
        val settingActivity = settingActivity

        // Type 108 relaunches SettingActivity with argument 3. Type 111 signs out with the stored
        // auth token and closes the screen, and all other types are ignored.
        if (viewType == 108) {
            SettingActivity.Launcher.start(settingActivity, 3)
        } else if (viewType == 111) {
            val router = CloudSyncController.Provider.getInstance(settingActivity)
            router.signOut(CloudUserStore.getAuthToken(settingActivity))
            settingActivity.finish()
        }
    }
}
