/*
 * Packages a call to AlertController's static OooO0O0 as a Runnable so it can run later. The call
 * receives the controller's OooOo0o field and the two views stored at construction.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertSyncRunnable implements Runnable {
    public final AlertController controller;
    public final View viewA;
    public final View viewB;

    public AlertSyncRunnable(AlertController controller, View viewA, View viewB) {
        this.controller = controller;
        this.viewA = viewA;
        this.viewB = viewB;
    }

    @Override
    public final void run() {
        AlertController.OooO0O0(this.controller.OooOo0o, this.viewA, this.viewB);
    }
}
