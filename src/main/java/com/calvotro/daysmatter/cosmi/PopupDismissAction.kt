/*
 * Click handler that dismisses the shared upgrade popup and rebuilds it at the same anchor,
 * resetting the UI controller to its default first.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View

class PopupDismissAction(private val activity: Activity, private val anchor: View) : Function1<View, Unit> {
    override fun invoke(view: View) {
        UpgradePopupHelper.uiController = UpgradePopupHelper.defaultUiController
        val listener = UpgradePopupHelper.upgradePopup?.dismissListener
        // The listener is detached before dismiss() so it does not fire here, then moved onto the
        // rebuilt popup.
        UpgradePopupHelper.upgradePopup?.setOnDismissListener(null)

        UpgradePopupHelper.upgradePopup?.dismiss()

        UpgradePopupHelper.createUpgradePopup(activity, anchor)?.setOnDismissListener(listener)
    }
}
