package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View

class PopupDismissAction(private val activity: Activity, private val anchor: View) : Function1<View, Unit> {
    override fun invoke(view: View) {
        PayConfig.uiController = PayConfig.defaultUiController
        val listener = PayConfig.upgradePopup?.dismissListener
        // The listener is detached first so this dismissal does not trigger it, then it is moved
        // to the new popup.
        PayConfig.upgradePopup?.setOnDismissListener(null)

        PayConfig.upgradePopup?.dismiss()

        PayConfig.createUpgradePopup(activity, anchor)?.setOnDismissListener(listener)
    }
}
