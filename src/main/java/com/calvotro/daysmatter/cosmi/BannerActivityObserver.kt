/*
 * On the observed activity's destroy event, removes the shared banner popup view from the window
 * manager and clears LocalProPopupPresentation.currentPopupView, so the reference no longer points
 * at that activity's view.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class BannerActivityObserver(private val activity: Activity) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LocalProPopupPresentation.currentPopupView?.let {
            BannerViewUtils.removeBannerView(activity, it)
            LocalProPopupPresentation.currentPopupView = null
        }
    }
}
