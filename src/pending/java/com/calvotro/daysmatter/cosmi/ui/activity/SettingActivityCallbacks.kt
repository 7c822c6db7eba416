package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.ImageLoader2
import com.calvotro.daysmatter.cosmi.PaymentCallback
import com.calvotro.daysmatter.cosmi.UserSettingsAdapter
import com.calvotro.daysmatter.cosmi.ViewUtils

class SettingActivityCallbacks(val settingActivity: SettingActivity)
    : UserSettingsAdapter.SettingsCallback {

    override fun attachImageView(imageView: ImageView?, viewType: Int) {
        val user = settingActivity.user
        // With no user loaded, the image view is left as it is.
        if (user == null) {
            return
        }
        // 101 loads the cover and 100 the avatar; any other view type loads nothing.
        if (viewType == 101) {
            ViewUtils.loadImageInto(imageView, user.cover, ImageLoader2.defaultOptions())
        } else if (viewType == 100) {
            ViewUtils.loadImageInto(imageView, user.avatar, ImageLoader2.defaultOptions())
        }
    }

    override val router: PaymentCallback?
        get() = PaymentCallback.Provider.getInstance(settingActivity)

    override fun onItemClick(context: Context, v: View, viewType: Int) {
        val settingActivity = settingActivity

        if (viewType == 108) {
            SettingActivity.Launcher.start(settingActivity, 3)
        } else if (viewType == 111) {
            val router = PaymentCallback.Provider.getInstance(settingActivity)
            // The stored token is read before finish, and the activity closes without waiting for
            // the logout result.
            router.logout(CloudUserStore.getAuthToken(settingActivity))
            settingActivity.finish()
        }
    }
}
