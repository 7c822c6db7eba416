/*
 * Dismisses the upgrade popup held in UpgradePopupHelper, if there is one, and clears that shared
 * reference so a later run does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Objects;

public final class DismissPopupRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        Thread.currentThread().getName();
        Objects.toString(UpgradePopupHelper.upgradePopup);
        AnimatedPopupWindow animatedPopupWindow = UpgradePopupHelper.upgradePopup;
        if (animatedPopupWindow != null) {
            animatedPopupWindow.dismiss();
            UpgradePopupHelper.upgradePopup = null;
        }
    }
}
