package com.calvotro.daysmatter.cosmi;

import java.util.Objects;

public final class DismissPopupRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        Thread.currentThread().getName();
        Objects.toString(PayConfig.upgradePopup);
        AnimatedPopupWindow animatedPopupWindow = PayConfig.upgradePopup;
        if (animatedPopupWindow != null) {
            animatedPopupWindow.dismiss();
            // Clearing the field makes a second run a no-op until a new popup is stored.
            PayConfig.upgradePopup = null;
        }
    }
}
